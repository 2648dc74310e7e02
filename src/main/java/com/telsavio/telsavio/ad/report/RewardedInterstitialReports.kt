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
        // Arguments are passed by position, and most of them are String?. A reordering compiles
        // without error, so this order must match AdReporter.report exactly.
        AdReporter.report(context, 31, "rewarded_interstitial", "telsavio", adSource, adType, unitName, unitId, aId, currentUserCountry)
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
        AdReporter.report(context, 41, "rewarded_interstitial", "telsavio", adSource, adType, unitName, unitId, aId, currentUserCountry)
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
     * Unlike the other methods, adSource here is nullable and optional.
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
