package com.bribeza.base.util

import android.os.Handler
import android.os.Looper

/**
 * The main thread's handler, shared by the callers that post work to the main thread.
 */
object HandlerUtils {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun mainHandler(): Handler = main

    @JvmStatic
    fun getHandler(): Handler = main
}

fun mainHandler(): Handler = HandlerUtils.mainHandler()
