package com.bribeza.iap

/**
 * Debug switch of the IAP module, off unless the app turns it on.
 */
object IapEnv {

    var debugMode: Boolean = false

    fun isDebug(): Boolean = debugMode
}
