package com.telsavio.telsavio.ad.report

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib

/**
 * Ad action events to AppsFlyer; keeps the params of the last request event.
 */
object AnalyticsCenter {
    private const val MAX_ERROR_LENGTH = 100

    var lastRequestParams: Bundle? = null
        private set

    fun logEvent(context: Context, values: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(context.applicationContext, "ud_ad_action", values)
    }

    fun keepRequestParams(params: Bundle) {
        lastRequestParams = params
    }

    fun truncate(text: String?): String? {
        return if (text != null && text.length > MAX_ERROR_LENGTH) text.substring(0, MAX_ERROR_LENGTH) else text
    }
}
