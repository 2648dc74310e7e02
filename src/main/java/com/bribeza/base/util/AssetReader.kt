/*
 * Reads a text asset into one string, joining its lines without their line breaks; any failure,
 * such as a missing asset, is printed and turns into an empty return value.
 */
package com.bribeza.base.util

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun readAsset(context: Context, jsonFile: String): String {
    var ins: InputStream? = null
    var bfr: BufferedReader? = null
    try {
        val builder = StringBuilder()
        ins = context.assets.open(jsonFile)
        bfr = BufferedReader(InputStreamReader(ins))
        // readLine drops each line terminator, so the result holds the file's content with every
        // newline removed.
        var line = bfr.readLine()
        while (line != null) {
            builder.append(line)
            line = bfr.readLine()
        }
        val result = builder.toString()
        return result
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        try {
            ins?.close()
            bfr?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return ""
}
