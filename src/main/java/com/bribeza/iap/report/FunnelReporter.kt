/*
 * Sends one ud_funnel event per report() call to both AppsFlyer and Firebase with the same
 * parameters. report() builds a string map from the event name, an optional entrance and an
 * optional combined A/B group string, then copies that map into a Bundle for Firebase. AppsFlyer
 * receives the map first and Firebase receives the Bundle second. callbackEvent is taken as given
 * and is not checked against FunnelEvents, and nothing is kept between calls.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.iap.IapEnv
import com.bribeza.iap.server.response.purchase.ComboInfo

import lanberio.FunctionMarker

/**
 * 模块化漏斗打点（ud_funnel）仅在 ud_funnel 中上报
 */
object FunnelReporter {
    private val TAG: String = FunnelReporter::class.java.simpleName


    object FunnelEvents {
        const val showNewuserDialog = "show_newuser_dialog"
        const val showDefaultDialog = "show_default_dialog"
        const val showRandomDiscountDialog = "show_random_discount_dialog"
        const val showEventDialog = "show_event_dialog"
        const val noAdShow = "no_ad_show"
        const val noSubscribe = "no_subscribe"
        const val clickNewuserBtn = "click_newuser_btn"
        const val clickDefaultBtn = "click_default_btn"
        const val clickRandomDiscountBtn = "click_random_discount_btn"
        const val clickEventBtn = "click_event_btn"
        const val paidNewuser = "paid_newuser"
        const val paidDefault = "paid_default"
        const val paidRandomDiscount = "paid_random_discount"
        const val paidEvent = "paid_event"
        const val appOpen = "app_open"
    }

    object AbGroup {
        const val group0 = 0
        const val group1 = 1
        const val group2 = 2
    }

    // Firebase 上报
    @FunctionMarker
    private fun logFunnelToFirebase(context: Context, params: Bundle) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("ud_funnel", params)
    }

    // AppsFlyer 上报
    private fun reportToAppsFlyer(context: Context, params: Map<String, String>) {
        try {
            // AppsFlyerLib.logEvent 的 eventValues 参数类型是 Map<String, Any?>，把键值对直接传入
            AppsFlyerLib.getInstance().logEvent(context, "ud_funnel", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ud_funnel 漏斗打点
     * @param callbackEvent 事件名称（使用 FunnelEvents 常量）
     * @param callbackEntrance 入口标识（可为 null）
     * @param context 上下文
     * @param info combo 信息（可为 null）
     * @param abGroupIndex AB 组索引（可为 null）
     */
    fun report(
        context: Context,
        callbackEvent: String,
        callbackEntrance: String? = null,
        info: ComboInfo? = null,
        abGroupIndex: String? = null,
    ) {
        // One map feeds both SDKs: AppsFlyer gets it as is and Firebase gets it copied into a
        // Bundle of strings, so both see identical keys and values.
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["callback_event"] = callbackEvent
        // callback_entrance is present only when non-null. user_ab_group below is added only when
        // info is non-null, so abGroupIndex is ignored without info, and it always holds exactly
        // two colons: promotionName "p", groupIndex "2", abGroupIndex "1" gives "p:2:1", while an
        // empty groupIndex and null abGroupIndex give "p::".
        callbackEntrance?.let { paramsMap["callback_entrance"] = it }
        // 这里使用英文冒号 ":" 分隔 user_ab_group 的各部分
        info?.let { cb ->
            paramsMap["user_ab_group"] = "${cb.promotionName}${if (cb.groupIndex.isNotEmpty()) ":${cb.groupIndex}" else ":"}${if (abGroupIndex != null) ":$abGroupIndex" else ":"}"
        }
        val bundle = Bundle().apply { paramsMap.forEach { (k, v) -> putString(k, v) } }
        if (IapEnv.isDebug()) {
            "eventName:ud_funnel,adjustToken:${AdjustTokens.tokens[AdjustTokens.udFunnel] ?: ""},callback_event:$callbackEvent,callback_entrance:$callbackEntrance,user_ab_group:${paramsMap["user_ab_group"] ?: ""}"
        }
        // AppsFlyer goes first and its exceptions are caught and printed, so Firebase still logs;
        // an exception from the Firebase call is not caught here and reaches the caller.
        reportToAppsFlyer(context, paramsMap)
        logFunnelToFirebase(context, bundle)
    }
}
