/*
 * Sends one named event with one Bundle to Firebase Analytics and then to AppsFlyer;
 * PurchaseReporter and PurchasePageTracker both send their events through here. Firebase receives
 * the Bundle unchanged, while AppsFlyer receives a map copy with null values dropped and two keys
 * renamed. Exceptions on the AppsFlyer path are caught, but one thrown by logToFirebase leaves
 * report() before AppsFlyer is called.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.iap.IapEnv

import lanberio.FunctionMarker

/**
 * 核心打点工具：上报到 Firebase 与 AppsFlyer
 */
object IapReporter {
    const val moduleName = "yolo_iap_report"

    /**
     * Firebase 上报
     */
    @FunctionMarker
    @JvmStatic
    fun logToFirebase(context: Context, eventName: String, params: Bundle) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(eventName, params)
    }



    /**
     * AppsFlyer 上报：
     * 使用 AppsFlyerLib.logEvent(context, eventName, eventValuesMap)
     */
    private fun reportToAppsFlyer(context: Context, eventName: String, params: Bundle) {
        try {
            // Example: a Bundle of sku_id "a", value 1.99 and currency "USD" becomes sku_id "a",
            // af_revenue 1.99 and af_currency "USD". Value types are kept as they are, and keys
            // whose value is null, such as a null order_id, are left out.
            val map = mutableMapOf<String, Any>()
            for (key in params.keySet()) {
                val v = params.get(key)
                if (v != null) {
                    if (key == PurchaseReporter.BundleKeys.value) {
                        map["af_revenue"] = v
                    } else if (key == PurchaseReporter.BundleKeys.currency) {
                        map["af_currency"] = v
                    } else map[key] = v
                }
            }
            AppsFlyerLib.getInstance().logEvent(context, eventName, map)
        } catch (e: Exception) {
            e.message?.let { "reportToAppsFlyer == $it" }
        }
    }

    /**
     * 统一上报入口：Firebase、AppsFlyer
     */
    fun report(context: Context, eventName: String, params: Bundle, adjustToken: String) {
        if (IapEnv.isDebug()) {
            "eventName:$eventName,adjustToken:$adjustToken,params:$params"
        }
        // Firebase
        logToFirebase(context, eventName, params)
        // AppsFlyer
        reportToAppsFlyer(context, eventName, params)
    }
}
