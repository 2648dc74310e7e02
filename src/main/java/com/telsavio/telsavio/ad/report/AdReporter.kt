package com.telsavio.telsavio.ad.report

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.telsavio.telsavio.cache.CacheManager
import com.telsavio.telsavio.constants.AdConfigConstants
import com.telsavio.telsavio.util.NetWorkUtil

import java.util.HashMap
import java.util.UUID

object AdReporter {
    /** Show request and show refusal, the actions around 41 (shown). */
    private const val ACTION_SHOW_REQUEST = 40
    private const val ACTION_SHOW_FAILED = 42

    @JvmStatic
    fun reportShowRequest(context: Context, adScenes: String?, adFormat: String) {
        reportImpression(context, ACTION_SHOW_REQUEST, adFormat, "telsavio", adScenes = adScenes)
    }

    @JvmStatic
    fun reportShowFailed(context: Context, adFormat: String, adScenes: String?, reason: String?, code: Int) {
        reportImpression(context, ACTION_SHOW_FAILED, adFormat, "telsavio", adScenes = adScenes, errorCode = code, errorMsg = reason)
    }

    /**
     * 广告请求参数
     *
     * @param context Context
     * @param adAction Int
     * @param adFormat String? 开屏:open,插屏:interstitial,激励:rewarded
     * @param adPlatform 广告平台
     * @param adSource 系数类型
     * @param adUnitId 广告位ID
     * @param adUnitName 广告助记词
     * @param adId 广告 ID
     * @param adScenes 广告位场景
     */
    @JvmStatic
    fun reportRequest(
        context: Context,
        adAction: Int,
        adFormat: String,
        adPlatform: String,
        adSource: String? = "",
        adUnitId: String? = "",
        adUnitName: String? = "",
        adId: String? = "",
        adScenes: String? = ""
    ) {
        // One Bundle is built in full and then handed to every reporting call in turn, so all of
        // them see the same keys, including net_status.
        val params = Bundle()
        params.putString("ad_format", adFormat)
        params.putString("ad_platform", adPlatform)
        params.putString("ad_unit_name", adUnitName)
        params.putInt("ad_action", adAction)
        params.putString("ad_source", adSource)
        params.putString("ad_unit_id", adUnitId)
        // A null or blank adId gets a fresh random UUID on every call, so events sent without an
        // id cannot be matched to each other by ad_id.
        if (adId.isNullOrBlank()) {
            params.putString("ad_id", UUID.randomUUID().toString())
        } else {
            params.putString("ad_id", adId)
        }
        params.putString("ad_scenes", adScenes)
        params.putInt("net_status", NetWorkUtil.getNetStatus(context))
        /**
         * GCM 上报
         */
        AnalyticsCenter.logEvent(context, EventHelper.toMap(params))
        // reportRequest and reportRequestTimed pass the same Bundle to AnalyticsCenter.keepRequestParams
        // as well, while reportRequestResult and reportRequestError make no such call.
        AnalyticsCenter.keepRequestParams(params)
        /**
         * GA4 上报
         */
        AnalyticsHelper.logEvent(context, "ud_ad_action_request", params)
    }

    /**
     * 广告请求参数
     *
     * @param context Context
     * @param adAction Int
     * @param adFormat String? 开屏:open,插屏:interstitial,激励:rewarded
     * @param adPlatform 广告平台
     * @param adSource 系数类型
     * @param adUnitId 广告位ID
     * @param adUnitName 广告助记词
     * @param adResponseTime 广告响应时间(毫秒)
     * @param adId 广告 ID
     * @param adScenes 广告位场景
     */
    @JvmStatic
    fun reportRequestTimed(
        context: Context,
        adAction: Int,
        adFormat: String,
        adPlatform: String,
        adSource: String? = "",
        adUnitId: String? = "",
        adUnitName: String? = "",
        adResponseTime: Long? = 0,
        adId: String? = "",
        adScenes: String? = ""
    ) {
        val params = Bundle()
        params.putString("ad_format", adFormat)
        params.putString("ad_platform", adPlatform)
        params.putString("ad_unit_name", adUnitName)
        params.putInt("ad_action", adAction)
        // The default is 0, but an explicit null passed for adResponseTime throws a
        // NullPointerException here, before anything is reported.
        params.putLong("ad_response_time_ms", adResponseTime!!)
        params.putString("ad_source", adSource)
        params.putString("ad_unit_id", adUnitId)
        if (adId.isNullOrBlank()) {
            params.putString("ad_id", UUID.randomUUID().toString())
        } else {
            params.putString("ad_id", adId)
        }
        params.putString("ad_scenes", adScenes)
        params.putInt("net_status", NetWorkUtil.getNetStatus(context))
        /**
         * GCM 上报
         */
        AnalyticsCenter.logEvent(context, EventHelper.toMap(params))
        AnalyticsCenter.keepRequestParams(params)
        /**
         * GA4 上报
         */
        AnalyticsHelper.logEvent(context, "ud_ad_action_request", params)
    }

    /**
     * 广告请求参数
     * @param context Context
     * @param adFormat String? 开屏:open,插屏:interstitial,激励:rewarded
     * @param adPlatform 广告平台
     * @param adSource 系数类型
     * @param adUnitId 广告位ID
     * @param adUnitName 广告助记词
     * @param adId 广告 ID
     * @param  adScenes 广告位场景
     */
    @JvmStatic
    fun reportRequestResult(
        context: Context,
        adAction: Int,
        adFormat: String,
        adPlatform: String,
        adSource: String? = "",
        adUnitId: String? = "",
        adUnitName: String? = "",
        adResponseTime: Long? = 0,
        adId: String? = "",
        adScenes: String? = "",
        errorCode: Int = -9999,
        errorMsg: String? = ""
    ) {
        // Same fields as reportRequestTimed, plus the optional error pair.
        val params = Bundle()
        params.putString("ad_format", adFormat)
        params.putString("ad_platform", adPlatform)
        params.putString("ad_unit_name", adUnitName)
        params.putInt("ad_action", adAction)
        params.putLong("ad_response_time_ms", adResponseTime!!)
        params.putString("ad_source", adSource)
        params.putString("ad_unit_id", adUnitId)
        if (adId.isNullOrBlank()) {
            params.putString("ad_id", UUID.randomUUID().toString())
        } else {
            params.putString("ad_id", adId)
        }
        params.putString("ad_scenes", adScenes)
        // -9999 marks "no error". Only a different code adds ad_error_code and ad_error_msg, so a
        // caller cannot report -9999 itself as an error code.
        if (errorCode != -9999) {
            params.putInt("ad_error_code", errorCode)
            params.putString("ad_error_msg", AnalyticsCenter.truncate(errorMsg))
        }
        params.putInt("net_status", NetWorkUtil.getNetStatus(context))
        /**
         * GCM 上报
         */
        AnalyticsCenter.logEvent(context, EventHelper.toMap(params))
        /**
         * GA4 上报
         */
        AnalyticsHelper.logEvent(context, "ud_ad_action_request", params)
    }

    /**
     * 广告请求参数（含错误信息）
     * @param context Context
     * @param adFormat String? 开屏:open,插屏:interstitial,激励:rewarded
     * @param adPlatform 广告平台
     * @param adSource 系数类型
     * @param adUnitId 广告位ID
     * @param adUnitName 广告助记词
     * @param  adId 广告 ID
     */
    @JvmStatic
    fun reportRequestError(
        context: Context,
        adAction: Int,
        adFormat: String,
        adPlatform: String,
        adSource: String? = "",
        adUnitId: String? = "",
        adUnitName: String? = "",
        adResponseTime: Long? = 0,
        adId: String? = "",
        adScenes: String? = "",
        errorCode: Int = -9999,
        errorMsg: String? = ""
    ) {
        val params = Bundle()
        params.putString("ad_format", adFormat)
        params.putString("ad_platform", adPlatform)
        params.putString("ad_unit_name", adUnitName)
        params.putInt("ad_action", adAction)
        params.putLong("ad_response_time_ms", adResponseTime!!)
        params.putString("ad_source", adSource)
        params.putString("ad_unit_id", adUnitId)
        if (adId.isNullOrBlank()) {
            params.putString("ad_id", UUID.randomUUID().toString())
        } else {
            params.putString("ad_id", adId)
        }
        params.putString("ad_scenes", adScenes)
        if (errorCode != -9999) {
            params.putInt("ad_error_code", errorCode)
            params.putString("ad_error_msg", AnalyticsCenter.truncate(errorMsg))
        }
        params.putInt("net_status", NetWorkUtil.getNetStatus(context))
        /**
         * GCM 上报
         */
        AnalyticsCenter.logEvent(context, EventHelper.toMap(params))
        /**
         * GA4 上报
         */
        AnalyticsHelper.logEvent(context, "ud_ad_action_request", params)
    }

    /**
     * 广告展示上报
     * @param context Context
     * @param adFormat String?
     * @param adPlatform String?
     * @param adSource String?
     * @param adUnitId String?
     * @param adUnitName String?
     * @param adId String?
     * @param adCacheTime String?
     * @param adScenes String?
     * @param adAction Int
     * @param errorCode Int
     * @param errorMsg String?
     */
    @JvmStatic
    fun reportImpression(
        context: Context,
        adAction: Int,
        adFormat: String? = "",
        adPlatform: String? = "",
        adSource: String? = "",
        adUnitId: String? = "",
        adUnitName: String? = "",
        adId: String? = "",
        adCacheTime: String? = "",
        adScenes: String? = "",
        errorCode: Int = -9999,
        errorMsg: String? = "",
    ) {
        val params = Bundle()
        if (adId.isNullOrBlank()) {
            params.putString("ad_id", UUID.randomUUID().toString())
        } else {
            params.putString("ad_id", adId)
        }
        params.putString("ad_format", adFormat)
        params.putString("ad_platform", adPlatform)
        params.putString("ad_unit_name", adUnitName)
        params.putInt("ad_action", adAction)
        params.putString("ad_source", adSource)
        params.putString("ad_unit_id", adUnitId)
        params.putString("ad_scenes", adScenes)
        // The impression event carries ad_cache_time and no ad_response_time_ms or net_status,
        // unlike the request events.
        params.putString("ad_cache_time", adCacheTime)
        if (errorCode != -9999) {
            params.putInt("ad_error_code", errorCode)
            params.putString("ad_error_msg", AnalyticsCenter.truncate(errorMsg))
        }
        /**
         * GCM 上报
         */
        AnalyticsCenter.logEvent(context, EventHelper.toMap(params))
        /**
         * GA4 上报
         */
        AnalyticsHelper.logEvent(context, "ud_ad_action_impression", params)
        /**
         * 对前几个插屏广告做单独的事件跟踪
         * 1:插屏展示第 5 次
         * 2:插屏展示第 6 次
         * 3:插屏展示第 7 次
         */
        countInterstitialImpression(adFormat, adAction, context)
    }

    /**
     * 统计插屏展示次数，第 5、6、7 次展示时各上报一次单独事件
     * @param adFormat String?
     * @param adAction Int
     * @param context Context
     */
    private fun countInterstitialImpression(adFormat: String?, adAction: Int, context: Context) {
        // Only interstitial calls with adAction 41 move the counter; every other format or action
        // leaves the stored count and flags untouched.
        if (adFormat == "interstitial" && adAction == 41) {
            val display5Pending = CacheManager.getBoolean(AdConfigConstants.INTERSTITIAL_DISPLAY_5_REPORT_KEY, true);
            val display6Pending = CacheManager.getBoolean(AdConfigConstants.INTERSTITIAL_DISPLAY_6_REPORT_KEY, true);
            val display7Pending = CacheManager.getBoolean(AdConfigConstants.INTERSTITIAL_DISPLAY_7_REPORT_KEY, true);
            // A missing count reads as 0, so the first qualifying call stores 1 and the fifth
            // stores 5.
            val count = CacheManager.getInt(AdConfigConstants.INTERSTITIAL_DISPLAY_COUNT_KEY, 0);
            val lastCount: Int = count + 1;
            // The count is saved before the milestone check, so it keeps rising on every
            // qualifying call, even after all three flags are cleared, e.g. 8, 9, 10 and on.
            CacheManager.put(AdConfigConstants.INTERSTITIAL_DISPLAY_COUNT_KEY, lastCount)
            // Once all three flags are false this block is skipped for good, so each milestone
            // event fires at most once per stored state.
            if (display5Pending || display6Pending || display7Pending) {
                when (lastCount) {
                    5 -> {
                        // The flag is cleared before the event is sent. If the send fails inside
                        // logMilestoneEvent, it is still not retried on a later call.
                        CacheManager.put(AdConfigConstants.INTERSTITIAL_DISPLAY_5_REPORT_KEY, false)
                        logMilestoneEvent(context, "uac_interstitial_display_5")
                    }
                    6 -> {
                        CacheManager.put(AdConfigConstants.INTERSTITIAL_DISPLAY_6_REPORT_KEY, false)
                        logMilestoneEvent(context, "uac_interstitial_display_6")
                    }
                    7 -> {
                        CacheManager.put(AdConfigConstants.INTERSTITIAL_DISPLAY_7_REPORT_KEY, false)
                        logMilestoneEvent(context, "uac_interstitial_display_7")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 同时上报 GA4 与 AppsFlyer 事件
     */
    private fun logMilestoneEvent(context: Context, key: String) {
        // Any exception is caught so that a failed milestone event never breaks impression
        // reporting. If the GA4 call throws, the AppsFlyer event is skipped.
        try {
            AnalyticsHelper.logEvent(context, key, null)
            // An empty map is passed, so the AppsFlyer event carries only its name and no values.
            AppsFlyerLib.getInstance().logEvent(context, key, HashMap());
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
