/*
 * Logs ud_purchase_page events to Firebase for a purchase page and fires two related events
 * through IapReporter at set moments. reportPage() merges the shared pageEntrance, pageKind and
 * pageEvent fields with the action code, an optional action name and optional product and error
 * fields. Callers set those shared fields beforehand, and they keep their values until changed. A
 * page-show call bumps a stored show count and sends uac_show_purchase_2 when that count reaches
 * 2, and a click-purchase call sends uac_launch_purchase_flow, both before the page event is
 * logged.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.bribeza.storage.YoloStorage

/**
 * 购买页面打点（ud_purchase_page）
 */
object PurchasePageTracker {
    // 购买页打点公共字段：page_entrance / page_kind / page_event，由外部设置
    var pageEntrance = ""
        set(value) { field = value }
    var pageKind = ""
        set(value) { field = value }
    var pageEvent = ""
        set(value) { field = value }
    // SP key：sp_iap_show_purchase_page_count
    private const val SP_KEY_SHOW_PURCHASE_PAGE_COUNT = "sp_iap_show_purchase_page_count"
    private var lastShowCount: Int = 0
    /**
     * Held only in memory, and nothing in this object sets it back to false. The event is limited
     * even without it, because the check below needs the stored count to equal exactly 2.
     */
    var funnelSent: Boolean = false

    /**
     * The count is read from and written to YoloStorage under SP_KEY_SHOW_PURCHASE_PAGE_COUNT,
     * with 0 as the default when no value is stored.
     */
    private fun loadShowCount(): Int = YoloStorage.getInt(SP_KEY_SHOW_PURCHASE_PAGE_COUNT, 0)
    private fun saveShowCount(value: Int) { YoloStorage.put(SP_KEY_SHOW_PURCHASE_PAGE_COUNT, value); lastShowCount = value }

    private fun sendShowPurchasePage(context: Context) {
        val bundle = Bundle()
        // The event carries no parameters, and when tokens has no entry for the name an empty
        // token string is passed.
        IapReporter.report(context, AdjustTokens.uacShowPurchase2, bundle, AdjustTokens.tokens[AdjustTokens.uacShowPurchase2] ?: "")
    }

    private fun sendLaunchPurchaseFlow(context: Context, productId: String?) {
        val bundle = Bundle()
        // productId may be null; sku_id is then stored as null, and IapReporter leaves it out of
        // the AppsFlyer map.
        bundle.putString(PurchaseReporter.BundleKeys.skuId, productId)
        IapReporter.report(context, AdjustTokens.uacLaunchPurchaseFlow, bundle, AdjustTokens.tokens[AdjustTokens.uacLaunchPurchaseFlow] ?: "")
    }

    /**
     * Codes 21, 22, 33, 35 and 53 have no entry in actionNames and so never get an action key. The
     * number in a name is not the code: 31, 32 and 34 map to names starting 40_, 41_ and 42_.
     */
    object PageAction {
        const val pageShow = 10
        const val changeProduct = 20
        const val clickPurchase = 30
        const val purchaseSuccess = 31
        const val purchaseFail = 32
        const val userCancel = 34
        const val action33 = 33
        const val purchaseError = 35
        const val clickRestore = 40
        const val restoreSuccess = 41
        const val restoreFail = 42
        const val closePage = 50
        const val clickPolicy = 51
        const val clickUserTerms = 52
        const val action53 = 53
        const val action21 = 21
        const val action22 = 22
    }

    object PageBundleKeys {
        const val pageKind = "page_kind"
        const val pageEntrance = "page_entrance"
        const val pageEvent = "page_event"
        const val pageAction = "page_action"
        const val productType = "product_type"
        const val productId = "product_id"
        const val pageErrorMsg = "page_error_msg"
        const val pageError = "page_error"
        const val action = "action"
    }

    object PurchaseType {
        const val inapp = "inapp"
        const val subs = "subs"
    }

    /**
     * 按触发条件上报购买页埋点事件
     */
    fun reportPage(
        context: Context,
        pageAction: Int,
        productType: String = "",
        productId: String? = "",
        pageError: Int = -1,
        pageErrorMsg: String? = "",
    ) {
        val bundle = Bundle()
        bundle.putInt(PageBundleKeys.pageAction, pageAction)
        // 页面展示次数、创建漏斗事件（uac_show_purchase_2）与上报规则：sp_iap_show_purchase_page_count
        if (pageAction == PageAction.pageShow) {
            // 展示次数加 1
            val newCount = loadShowCount() + 1
            saveShowCount(newCount)
            // 当展示次数达到 2 且未发送过时，上报创建漏斗事件
            if (loadShowCount() == 2 && !funnelSent) {
                // Traced: a stored count of 1 becomes 2, is saved, is read back as 2 with
                // funnelSent false, so the event is sent and the flag set. The next show stores 3
                // and sends nothing, and the very first show stores 1 and sends nothing.
                sendShowPurchasePage(context)
                funnelSent = true
            }
        }
        // 点击购买，打漏斗事件 uac_launch_purchase_flow 并使用 Adjust token
        if (pageAction == PageAction.clickPurchase) {
            // Sent on every click-purchase call with no once-only guard.
            sendLaunchPurchaseFlow(context, productId)
        }
        bundle.putString(PageBundleKeys.pageEntrance, pageEntrance)
        bundle.putString(PageBundleKeys.pageKind, pageKind)
        bundle.putString(PageBundleKeys.pageEvent, pageEvent)
        // 可选：action - pageAction 对应的 key
        val actionKey = actionNames[pageAction]
        // reportError passes code 35, which has no entry, so the action key is omitted; code 10
        // adds "10_page_show".
        if (!actionKey.isNullOrEmpty()) {
            bundle.putString(PageBundleKeys.action, actionKey)
        }
        // 传入了商品信息时，上报 productType / productId
        if (TextUtils.isEmpty(productType) && TextUtils.isEmpty(productId)) {
        } else {
            // Reached when either value is non-empty, and then both keys are written. productType
            // "subs" with a null productId gives product_type "subs" and a null product_id, while
            // the defaults "" and "" skip both keys.
            bundle.putString(PageBundleKeys.productType, productType)
            bundle.putString(PageBundleKeys.productId, productId)
        }
        // 页面异常
        if (TextUtils.isEmpty(pageErrorMsg) && pageError <= 0) {
        } else {
            // Reached when pageErrorMsg is non-empty or pageError is above 0. reportError with a
            // non-empty message keeps the default pageError of -1, so page_error is written as -1;
            // an empty message there adds no error keys.
            bundle.putInt(PageBundleKeys.pageError, pageError)
            bundle.putString(PageBundleKeys.pageErrorMsg, pageErrorMsg)
        }
        // Only Firebase receives the page event; AppsFlyer is not called for it.
        IapReporter.logToFirebase(context, AdjustTokens.udPurchasePage, bundle)
    }

    // 上报页面异常（pageAction=35）
    fun reportError(context: Context, errorMsg: String) {
        reportPage(context, PageAction.purchaseError, pageErrorMsg = errorMsg)
    }

    /**
     * pageAction -> 对应要上报的 action key
     * 当前：
     *   10  -> "10_page_show"
     *   20  -> "20_change_product"
     *   30  -> "30_click_purchase"
     *   31  -> "40_purchase_success"
     *   32  -> "41_purchase_fail"
     *   34  -> "42_user_cancel"
     *   40  -> "50_click_restore"
     *   41  -> "51_restore_success"
     *   42  -> "52_restore_fail"
     *   51  -> "60_click_policy"
     *   52  -> "61_click_user_terms"
     *   50  -> "70_close_page"
     */
    val actionNames: Map<Int, String> = mapOf(
        PageAction.pageShow to "10_page_show", // 展示
        PageAction.changeProduct to "20_change_product", // 切换商品
        PageAction.clickPurchase to "30_click_purchase", // 点击购买
        PageAction.purchaseSuccess to "40_purchase_success", // 购买成功
        PageAction.purchaseFail to "41_purchase_fail", // 购买失败
        PageAction.userCancel to "42_user_cancel", // 取消购买
        PageAction.clickRestore to "50_click_restore", // 点击恢复
        PageAction.restoreSuccess to "51_restore_success", // 恢复成功
        PageAction.restoreFail to "52_restore_fail", // 恢复失败
        PageAction.clickPolicy to "60_click_policy", // 点击隐私协议
        PageAction.clickUserTerms to "61_click_user_terms", // 点击用户协议
        PageAction.closePage to "70_close_page" // 关闭
    )
}
