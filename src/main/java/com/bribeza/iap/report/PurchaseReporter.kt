/*
 * Turns billing events into analytics data in two ways. report() handles a completed or restored
 * purchase: it reads currency and price from the one-time offer, or from the first subscription
 * offer, of the ProductDetails. It then sends uac_purchase, uac_pay unless restoring, and then
 * ud_iap or ud_sub through IapReporter, all from one Bundle that grows as it goes. The other
 * report* methods pick a purchase_action code from ActionCodes, for most purchase steps by whether
 * purchaseType is "new", and pass it with product, token, order and error fields to
 * putReportFields. PurchasePageTracker.pageEntrance must be set before report() for open_source to
 * carry it.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle

import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.StringUtils

/**
 * 购买流程上报事件的数据填充。
 */
object PurchaseReporter {
    /**
     * value and currency are renamed to af_revenue and af_currency by IapReporter on the AppsFlyer
     * side; Firebase gets these names unchanged.
     */
    object BundleKeys {
        const val skuId = "sku_id"     //商品Id
        const val openSource = "open_source"    //购买入口
        const val currency = "currency"    //货币单位
        const val value = "value"   //购买价格
        const val orderId = "order_id"    //订单
    }

    /**
     * 上报 uac_purchase、uac_pay，以及 ud_iap 或 ud_sub
     */
    fun report(
        context: Context,
        purchaseType: String,
        productDetails: ProductDetails,
        productId: String,
        orderId: String?,
        isRestore: Boolean = false,
    ) {
        // The catch covers Throwable, so a missing offer (the !! below), an empty offer or phase
        // list, or an exception from IapReporter ends the method with a printed stack trace.
        // Events already sent before the failure stay sent.
        try {
            val bundle = Bundle()
            bundle.putString(BundleKeys.skuId, productId)
            bundle.putString(BundleKeys.orderId, orderId)
            // Only "inapp" and "subs" match, so any other purchaseType sends nothing and raises no
            // error.
            if (purchaseType == PurchasePageTracker.PurchaseType.inapp) {
                // The !! means a product without one-time offer details throws here, before any
                // event is sent.
                bundle.putString(BundleKeys.currency, productDetails.oneTimePurchaseOfferDetails!!.priceCurrencyCode)
                // Google Play gives prices in micros, so 1990000 becomes 1.99. A restore reports
                // 0.0 but keeps the real currency code.
                val price = if (isRestore) 0.0 else productDetails.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1000000.0
                bundle.putDouble(BundleKeys.value, price)
                val token = AdjustTokens.tokens[AdjustTokens.uacPurchase]
                // uac_purchase is sent for purchases and restores alike, and the same Bundle then
                // goes to uac_pay only when not restoring.
                IapReporter.report(context, AdjustTokens.uacPurchase, bundle, token ?: "")
                if (!isRestore) {
                    val payToken = AdjustTokens.tokens[AdjustTokens.uacPay]
                    IapReporter.report(context, AdjustTokens.uacPay, bundle, payToken ?: "")
                }
                // open_source is added after the uac events, so only ud_iap carries it; its value
                // is whatever PurchasePageTracker.pageEntrance holds at this moment.
                bundle.putString(BundleKeys.openSource, PurchasePageTracker.pageEntrance)
                val iapToken = AdjustTokens.tokens[AdjustTokens.udIap]
                IapReporter.report(context, AdjustTokens.udIap, bundle, iapToken ?: "")
            } else if (purchaseType == PurchasePageTracker.PurchaseType.subs) {
                val offerDetails = productDetails.subscriptionOfferDetails!!
                // 获取第一个订阅offer的价格
                val pricing = offerDetails[0].pricingPhases.pricingPhaseList[0]
                bundle.putString(BundleKeys.currency, pricing.priceCurrencyCode)
                val price = if (isRestore) 0.0 else pricing.priceAmountMicros / 1000000.0
                bundle.putDouble(BundleKeys.value, price)
                val token = AdjustTokens.tokens[AdjustTokens.uacPurchase]
                IapReporter.report(context, AdjustTokens.uacPurchase, bundle, token ?: "")
                if (!isRestore) {
                    val payToken = AdjustTokens.tokens[AdjustTokens.uacPay]
                    IapReporter.report(context, AdjustTokens.uacPay, bundle, payToken ?: "")
                }
                bundle.putString(BundleKeys.openSource, PurchasePageTracker.pageEntrance)
                val subToken = AdjustTokens.tokens[AdjustTokens.udSub]
                IapReporter.report(context, AdjustTokens.udSub, bundle, subToken ?: "")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Lays out one purchase_action record: the action code, product type and id, the token split
     * in two, the order id, and the error code and message. Nullable strings go in as null values
     * rather than being left out, with the token pair as the one exception.
     */
    private fun putReportFields(
        context: Context,
        purchaseAction: Int,
        productType: String?,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        code: Int,
        msg: String?
    ) {
        // 仅填充 Bundle，之后未对其做进一步处理
        val bundle = Bundle()
        bundle.putInt(ReportKeys.PURCHASE_ACTION, purchaseAction)
        bundle.putString(ReportKeys.PRODUCT_TYPE, productType)
        bundle.putString(ReportKeys.PRODUCT_ID, productId)
        // Both token halves are written only when StringUtils.isEmpty(purchaseToken) returns
        // false. Otherwise neither key is present, which is different from keys holding empty
        // values.
        if (!StringUtils.isEmpty(purchaseToken)) {
            // token 拆成前后两半分别存放
            bundle.putString(
                ReportKeys.PURCHASE_TOKEN_1,
                purchaseToken?.substring(0, (purchaseToken.length) / 2)
            )
            // The split point is length / 2 rounded down. A 7-character token puts 3 characters in
            // purchase_token_1 and 4 in purchase_token_2, so joining them in order gives back the
            // token.
            bundle.putString(
                ReportKeys.PURCHASE_TOKEN_2,
                purchaseToken?.substring((purchaseToken.length) / 2)
            )
        }
        // The order id, error code and message are written on every call, even when they are 0 and
        // empty.
        bundle.putString(ReportKeys.ORDER_ID, orderId)
        bundle.putInt(ReportKeys.PURCHASE_ERROR, code)
        bundle.putString(ReportKeys.PURCHASE_ERROR_MSG, msg)
    }

    /** 上报 Bundle 中的字段名 */
    object ReportKeys {
        const val PURCHASE_ACTION = "purchase_action"
        /**
         * product_type and product_id use the same key strings as
         * PurchasePageTracker.PageBundleKeys, and order_id matches BundleKeys.orderId.
         */
        const val PRODUCT_TYPE = "product_type"
        const val PURCHASE_TOKEN_1 = "purchase_token_1"
        const val PURCHASE_TOKEN_2 = "purchase_token_2"
        const val ORDER_ID = "order_id"
        const val PRODUCT_ID = "product_id"
        const val PURCHASE_ERROR = "purchase_error"
        const val PURCHASE_ERROR_MSG = "purchase_error_msg"
    }

    /**
     * Writes SERVICE_START (110) with every string empty and code 0; the empty purchaseToken means
     * neither token key is written.
     */
    fun reportConnect(context: Context) {
        putReportFields(
            context,
            ActionCodes.SERVICE_START,
            "",
            "",
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Writes PRODUCT_REQUEST (222) and passes the caller's code and msg through. A non-empty
     * purchaseToken is split into the two token keys.
     */
    fun reportPurchaseFailed(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        code: Int,
        msg: String?
    ) {
        putReportFields(
            context,
            ActionCodes.PRODUCT_REQUEST,
            productType,
            productId,
            purchaseToken,
            orderId,
            code,
            msg
        )
    }

    /**
     * Writes PRODUCT_QUERY_RESULT (211) with the product type and id. The token and order id are
     * empty and the code is 0.
     */
    fun reportQueryProductDetailsSuccess(
        context: Context,
        productType: String,
        productId: String?
    ) {
        putReportFields(
            context,
            ActionCodes.PRODUCT_QUERY_RESULT,
            productType,
            productId,
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Writes PURCHASE_FINISH (300) with only productType filled. product_id is written as an empty
     * string rather than left out.
     */
    fun reportQueryPurchases(context: Context, productType: String) {
        putReportFields(
            context,
            ActionCodes.PURCHASE_FINISH,
            productType,
            "",
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Only exactly "new", which is case-sensitive, gives NOTIFY_NEW (221). Any other purchaseType,
     * including an empty string, gives NOTIFY_OTHER (302), and both branches pass code 0.
     */
    fun reportPurchased(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.NOTIFY_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.NOTIFY_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes PURCHASE_START (200) with the product type and id and no token, order or error.
     */
    fun reportProductDetailsFound(context: Context, productType: String, productId: String) {
        putReportFields(
            context,
            ActionCodes.PURCHASE_START,
            productType,
            productId,
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Writes PURCHASE_SUBMIT (201), which pairs with PURCHASE_SUBMIT_ERROR (202) from
     * reportLaunchFailed.
     */
    fun reportLaunchSuccess(context: Context, productType: String, productId: String?) {
        putReportFields(
            context,
            ActionCodes.PURCHASE_SUBMIT,
            productType,
            productId,
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Only the "new" branch, CONSUME_NEW (242), keeps code and msg. CONSUME_OTHER (322) writes 0
     * and an empty message whatever was passed, so code 6 with purchaseType "restore" is recorded
     * as 0.
     */
    fun reportConsumeFailed(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        code: Int,
        msg: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.CONSUME_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                code,
                msg
            )
        } else {
            putReportFields(
                context,
                ActionCodes.CONSUME_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Same pattern as reportConsumeFailed: ACKNOWLEDGE_NEW (252) keeps code and msg, while
     * ACKNOWLEDGE_OTHER (332) records 0 and an empty message.
     */
    fun reportAcknowledgeFailed(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        code: Int,
        msg: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.ACKNOWLEDGE_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                code,
                msg
            )
        } else {
            putReportFields(
                context,
                ActionCodes.ACKNOWLEDGE_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes RESTORE_NEW (251) for "new" and RESTORE_OTHER (331) otherwise, with code 0 in both.
     */
    fun reportAcknowledgeSuccess(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.RESTORE_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.RESTORE_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes PRODUCT_QUERY (210). The follow-up result uses 211 on success and 212 on failure,
     * from the two reportQueryProductDetails* methods.
     */
    fun reportQueryProductDetails(context: Context, productType: String, productId: String?) {
        putReportFields(
            context,
            ActionCodes.PRODUCT_QUERY,
            productType,
            productId,
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Writes PRODUCT_HISTORY_EMPTY (301) with only productType filled.
     */
    fun reportNoPurchase(context: Context, productType: String) {
        putReportFields(
            context,
            ActionCodes.PRODUCT_HISTORY_EMPTY,
            productType,
            "",
            "",
            "",
            0,
            ""
        )
    }

    /**
     * Writes SUBSCRIPTION_NEW (250) or SUBSCRIPTION_OTHER (330). Together with 251/331 and
     * 252/332, the acknowledge methods share the 25x and 33x codes.
     */
    fun reportAcknowledgeStart(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.SUBSCRIPTION_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.SUBSCRIPTION_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes SERVICE_ERROR (112), keeping code and purchaseErrorMsg, with every product field
     * empty.
     */
    fun reportConnectFailed(context: Context, code: Int, purchaseErrorMsg: String) {
        putReportFields(
            context,
            ActionCodes.SERVICE_ERROR,
            "",
            "",
            "",
            "",
            code,
            purchaseErrorMsg
        )
    }

    /**
     * productType is nullable here and is stored as null when null. VERIFY_NEW (232) keeps code
     * and msg, while VERIFY_OTHER (312) writes 0 and an empty message.
     */
    fun reportVerifyFailure(
        context: Context,
        productType: String?,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        code: Int,
        msg: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.VERIFY_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                code,
                msg
            )
        } else {
            putReportFields(
                context,
                ActionCodes.VERIFY_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes CHECK_NEW (231) for "new" and CHECK_OTHER (311) otherwise, with code 0.
     */
    fun reportVerifySuccess(
        context: Context,
        productType: String?,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.CHECK_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.CHECK_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes PRODUCT_QUERY_ERROR (212) and keeps the caller's code and msg. The token and order id
     * stay empty.
     */
    fun reportQueryProductDetailsFailed(
        context: Context,
        productType: String,
        productId: String?,
        code: Int,
        msg: String?
    ) {
        putReportFields(
            context,
            ActionCodes.PRODUCT_QUERY_ERROR,
            productType,
            productId,
            "",
            "",
            code,
            msg
        )
    }

    /**
     * Writes SUCCESS_NEW (240) or SUCCESS_OTHER (320); the consume methods share the 24x and 32x
     * codes.
     */
    fun reportConsumeStart(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.SUCCESS_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.SUCCESS_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes PURCHASE_SUBMIT_ERROR (202) with the caller's code and msg and no token or order id.
     */
    fun reportLaunchFailed(
        context: Context,
        productType: String,
        productId: String?,
        code: Int,
        msg: String?
    ) {
        putReportFields(
            context,
            ActionCodes.PURCHASE_SUBMIT_ERROR,
            productType,
            productId,
            "",
            "",
            code,
            msg
        )
    }

    /**
     * Writes CANCEL_NEW (241) for "new" and CANCEL_OTHER (321) otherwise, with code 0 in both.
     */
    fun reportConsumeSuccess(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.CANCEL_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.CANCEL_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * productName goes into the product_type slot. The code is PURCHASE_ERROR_MESSAGE (303), and
     * code and msg are kept.
     */
    fun reportQueryPurchasesFailed(
        context: Context,
        code: Int,
        msg: String?,
        productName: String?
    ) {
        putReportFields(
            context,
            ActionCodes.PURCHASE_ERROR_MESSAGE,
            productName,
            "",
            "",
            "",
            code,
            msg
        )
    }

    /**
     * Writes RETRY_NEW (223) for "new" and RETRY_OTHER (304) otherwise, with code 0.
     */
    fun reportPurchasePending(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.RETRY_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.RETRY_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * Writes SERVICE_END (120) with every field empty and code 0.
     */
    fun reportReconnect(context: Context) {
        putReportFields(
            context,
            ActionCodes.SERVICE_END,
            "",
            "",
            "",
            "",
            0,
            ""
        )
    }

    /**
     * This differs from reportConnectFailed only in the action code, SERVICE_FAILURE (111) against
     * SERVICE_ERROR (112).
     */
    fun reportConnectSuccess(context: Context, code: Int, purchaseErrorMsg: String) {
        putReportFields(
            context,
            ActionCodes.SERVICE_FAILURE,
            "",
            "",
            "",
            "",
            code,
            purchaseErrorMsg
        )
    }

    /**
     * Writes FINISH_NEW (230) for "new" and FINISH_OTHER (310) otherwise, with code 0.
     */
    fun reportPurchaseFinish(
        context: Context,
        productType: String,
        productId: String?,
        purchaseToken: String?,
        orderId: String?,
        purchaseType: String
    ) {
        if (purchaseType == "new") {
            putReportFields(
                context,
                ActionCodes.FINISH_NEW,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        } else {
            putReportFields(
                context,
                ActionCodes.FINISH_OTHER,
                productType,
                productId,
                purchaseToken,
                orderId,
                0,
                ""
            )
        }
    }

    /**
     * purchase_action 的取值：
     *
     * - 区分新旧：按 purchaseType 是否为 "new" 取 *_NEW 或 *_OTHER
     * - 不区分新旧：固定取对应常量
     */
    object ActionCodes {

        /**
         * Every value in this object is distinct, so a purchase_action maps back to one constant.
         * The connection methods use 110 to 120: reportConnect 110, reportConnectSuccess 111,
         * reportConnectFailed 112, reportReconnect 120.
         */
        const val SERVICE_START = 110
        const val SERVICE_FAILURE = 111
        const val SERVICE_ERROR = 112
        const val SERVICE_END = 120

        /**
         * Used only by reportPurchaseFailed, with no *_OTHER partner.
         */
        const val PRODUCT_REQUEST = 222

        const val PRODUCT_QUERY = 210
        const val PRODUCT_QUERY_RESULT = 211
        const val PRODUCT_QUERY_ERROR = 212

        /**
         * Each *_NEW code here has an *_OTHER partner below, chosen when purchaseType is not
         * "new", e.g. FINISH_NEW 230 with FINISH_OTHER 310.
         */
        const val NOTIFY_NEW = 221
        const val RETRY_NEW = 223
        const val CONSUME_NEW = 242
        const val SUCCESS_NEW = 240
        const val CANCEL_NEW = 241
        const val FINISH_NEW = 230
        const val VERIFY_NEW = 232
        const val CHECK_NEW = 231
        const val ACKNOWLEDGE_NEW = 252
        const val RESTORE_NEW = 251
        const val SUBSCRIPTION_NEW = 250

        /**
         * Codes 200 to 202 track launching a purchase: product details found, launch success and
         * launch failure, all written regardless of purchaseType.
         */
        const val PURCHASE_START = 200
        const val PURCHASE_SUBMIT = 201
        const val PURCHASE_SUBMIT_ERROR = 202
        const val PURCHASE_FINISH = 300
        const val PRODUCT_HISTORY_EMPTY = 301
        const val NOTIFY_OTHER = 302
        const val PURCHASE_ERROR_MESSAGE = 303

        const val RETRY_OTHER = 304
        const val FINISH_OTHER = 310
        const val VERIFY_OTHER = 312
        const val CHECK_OTHER = 311
        const val SUCCESS_OTHER = 320
        const val CANCEL_OTHER = 321
        const val CONSUME_OTHER = 322
        const val ACKNOWLEDGE_OTHER = 332
        const val RESTORE_OTHER = 331
        const val SUBSCRIPTION_OTHER = 330
    }
}
