/*
 * Reports the active network type from activeNetworkInfo. isOffline is true both when there is no
 * active network and when its type is not Wi-Fi, mobile or VPN, since both cases map to NONE.
 */
package com.syrovio.generator.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

import com.bribeza.base.app.BaseApplication

object NetworkState {
    private const val NONE = 0
    private const val CELLULAR = 1
    private const val WIFI = 2
    private const val VPN = 3


    fun isOffline(): Boolean {
        return getNetworkType(BaseApplication.appContext) == NONE
    }


    fun getNetworkType(context: Context): Int {
        var netType = NONE
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means no active connection, so NONE is returned at once.
        @SuppressLint("MissingPermission") val networkInfo = cm.activeNetworkInfo ?: return NONE
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            netType = WIFI
        } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            netType = CELLULAR
        } else if (networkInfo.type == ConnectivityManager.TYPE_VPN) {
            netType = VPN
        }
        return netType
    }
}
