package com.bribeza.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the Play Store on a package name or a store link; without the store app, whatever else
 * handles the link.
 */
object MarketUtils {
    fun openMarket(context: Context, target: String) {
        val uri = if (target.contains(":")) Uri.parse(target) else Uri.parse("market://details?id=$target")
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(Intent(intent).setPackage("com.android.vending"))
        } catch (e: Exception) {
            context.startActivity(intent)
        }
    }
}
