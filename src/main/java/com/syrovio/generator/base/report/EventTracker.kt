/*
 * Routes analytics events to Firebase Analytics and AppsFlyer. logEvent always sends to Firebase
 * first, then to AppsFlyer, attaching the bundle as one URL-encoded JSON string when params exist.
 * The AppsFlyer calls are wrapped so their exceptions are printed and swallowed, while the
 * Firebase call is not wrapped.
 */
package com.syrovio.generator.base.report

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.bribeza.base.app.BaseApplication
import java.net.URLEncoder

object EventTracker {

    private fun logAppsFlyer(context: Context, eventName: String) {
        try {
            AppsFlyerLib.getInstance().logEvent(context, eventName, HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes the non-null bundle values to URL-encoded JSON.
     */
    private fun encodeParams(bundle: Bundle): String {
        val params = mutableMapOf<String, Any>()
        bundle.keySet().forEach {
            // Keys whose value is null are skipped; for a bundle of action=1 and category=x, Gson
            // yields {"action":1,"category":"x"}, which is then URL-encoded as UTF-8.
            val string = bundle.get(it) ?: return@forEach
            params[it] = string
        }
        return URLEncoder.encode(Gson().toJson(params), "UTF-8")
    }

    private fun logAppsFlyerWithParams(context: Context, eventName: String, params: Bundle) {
        try {
            AppsFlyerLib.getInstance().logEvent(context, eventName, HashMap<String, Any>().apply {
                put("callback_event_params", encodeParams(params))
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上报事件
     */
    fun logEvent(eventName: String, params: Bundle?) {
        logFirebase(BaseApplication.appContext, eventName, params)
        // A null bundle still reaches Firebase, but goes to AppsFlyer with an empty map instead of
        // callback_event_params.
        params?.let {
            logAppsFlyerWithParams(BaseApplication.appContext, eventName, it)
        } ?: run {
            logAppsFlyer(BaseApplication.appContext, eventName)
        }
    }

    /**
     * 上报Firebase
     */
    fun logFirebase(context: Context, eventName: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName,  params)
    }
}
