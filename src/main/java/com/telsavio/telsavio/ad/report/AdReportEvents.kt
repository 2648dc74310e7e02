/*
 * Provides one reporting entry point per ad event or reason, each taking the ad source and a
 * Context plus optional ad details. Optional strings default to empty. The code parameter is
 * required in two methods and defaults to -9999 in another.
 */
package com.telsavio.telsavio.ad.report

import android.content.Context

object AdReportEvents {
    @JvmStatic
    fun reportShowOverLimit(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "") {

    }

    /**
     * This is the only method here without an error parameter.
     */
    @JvmStatic
    fun reportNoCache(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", reason: String? = "") {

    }

    /**
     * code has no default and comes before reason, so a Kotlin call must supply code, either by
     * name or in position after error.
     */
    @JvmStatic
    fun reportSpecialPages(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", code: Int, reason: String? = "") {

    }

    /**
     * This is the only method with a default code (-9999) and an action parameter.
     */
    @JvmStatic
    fun reportAdExpired(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "", code: Int = -9999, action: String? = "") {

    }

    @JvmStatic
    fun reportNoCacheFirstOpen(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "") {

    }

    @JvmStatic
    fun reportAdLoaded(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "") {

    }

    @JvmStatic
    fun reportAdDismissed(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "") {

    }

    @JvmStatic
    fun reportIntervalNotExpired(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "") {

    }

    @JvmStatic
    fun reportClickOverLimit(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", reason: String? = "") {

    }

    /**
     * As in reportSpecialPages, code is required and comes before reason.
     */
    @JvmStatic
    fun reportFullscreenAdShowing(adSource: String, context: Context, adGroup: String? = "", adType: String? = "", unitId: String? = "", unitName: String? = "", error: String? = "", code: Int, reason: String? = "") {

    }
}
