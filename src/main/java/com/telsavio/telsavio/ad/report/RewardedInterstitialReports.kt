/*
 * Provides reporting entry points for rewarded interstitial ad events. reportLoaded and
 * reportShown forward to AdReporter.reportRequest with the fixed strings "rewarded_interstitial"
 * and "telsavio", and the two calls differ only in their numeric argument. Parameters put unitName
 * before unitId, the reverse of AdReportEvents, so positional callers must follow this order.
 */
package com.telsavio.telsavio.ad.report

import android.content.Context

object RewardedInterstitialReports {

    @JvmStatic
    fun reportLoaded(
        adSource: String,
        context: Context,
        adType: String? = "",
        unitName: String? = "",
        unitId: String? = "",
        aId: String? = "",
        currentUserCountry: String? = ""
    ) {
        // Passed by name: the request report has no ad type or country parameter.
        AdReporter.reportRequest(context, 31, "rewarded_interstitial", "telsavio", adSource = adSource, adUnitId = unitId, adUnitName = unitName, adId = aId)
    }

    @JvmStatic
    fun reportShown(
        adSource: String,
        context: Context,
        adType: String? = "",
        unitName: String? = "",
        unitId: String? = "",
        aId: String? = "",
        currentUserCountry: String? = ""
    ) {
        // Same call as reportLoaded except the number is 41 instead of 31. adType and
        // currentUserCountry are again not forwarded.
        AdReporter.reportRequest(context, 41, "rewarded_interstitial", "telsavio", adSource = adSource, adUnitId = unitId, adUnitName = unitName, adId = aId)
    }

    @JvmStatic
    fun reportClicked(
        adSource: String,
        context: Context,
        adType: String? = "",
        unitName: String? = "",
        unitId: String? = "",
        aId: String? = "",
        currentUserCountry: String? = ""
    ) {

    }

    /**
     * This is the only method here whose adSource is nullable with a default, so callers may omit
     * it. Like reportClosed, it also takes genre.
     */
    @JvmStatic
    fun reportSkipped(
        adSource: String? = "",
        context: Context,
        adType: String? = "",
        unitName: String? = "",
        unitId: String? = "",
        aId: String? = "",
        currentUserCountry: String? = "",
        genre: String? = "",
    ) {

    }

    @JvmStatic
    fun reportClosed(
        adSource: String,
        context: Context,
        adType: String? = "",
        unitName: String? = "",
        unitId: String? = "",
        aId: String? = "",
        currentUserCountry: String? = "",
        genre: String? = "",
    ) {

    }

    /**
     * code defaults to -9999 when the caller has none, the same default as reportAdExpired.
     */
    @JvmStatic
    fun reportFailed(
        adSource: String,
        context: Context,
        adType: String? = "",
        unitName: String? = "",
        unitId: String? = "",
        aId: String? = "",
        error: String? = "",
        reason: String? = "",
        code: Int = -9999,
        currentUserCountry: String? = ""
    ) {

    }
}
