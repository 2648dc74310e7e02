/*
 * Holds the event names the reporters send and a replaceable name-to-token map; a name missing
 * from tokens gives null, which each lookup in these files turns into an empty string.
 */
package com.bribeza.iap.report

/**
 * 核心事件名，以及事件名到 Adjust token 的映射 [tokens]。
 */
object AdjustTokens {

    // --- 核心事件名 ---
    const val uacPay = "uac_pay"
    const val uacPurchase = "uac_purchase"
    const val udIap = "ud_iap"
    const val udSub = "ud_sub"
    const val udFunnel = "ud_funnel"
    const val udPurchaseFlow = "ud_purchase_flow"
    const val udPurchasePage = "ud_purchase_page"
    /**
     * Sent by PurchasePageTracker on the second page show only.
     */
    const val uacShowPurchase2 = "uac_show_purchase_2"
    const val uacLaunchPurchaseFlow = "uac_launch_purchase_flow"

    /** 事件名 -> Adjust token，默认为空，可由外部设置 */
    var tokens: Map<String, String> = LinkedHashMap()
}
