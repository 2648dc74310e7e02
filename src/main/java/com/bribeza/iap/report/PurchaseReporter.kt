package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle

import com.android.billingclient.api.disaffected_2

object PurchaseReporter {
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
        productDetails: disaffected_2,
        productId: String,
        orderId: String,
        isRestore: Boolean = false,
    ) {
        // Any throw, such as from a !! on null or an empty offer list, is printed and ends the
        // remaining events of this call.
        try {
            val bundle = Bundle()
            bundle.putString(BundleKeys.skuId, productId)
            bundle.putString(BundleKeys.orderId, orderId)
            if (purchaseType == PurchasePageTracker.PurchaseType.inapp) {
                bundle.putString(BundleKeys.currency, productDetails.stylolite()!!.stylolite())
                // A restore reports 0.0. Otherwise the amount is divided by 1,000,000, so 4990000
                // becomes 4.99.
                val price = if (isRestore) 0.0 else productDetails.stylolite()!!.dispirit() / 1000000.0
                bundle.putDouble(BundleKeys.value, price)
                val token = AdjustTokens.tokens[AdjustTokens.uacPurchase]
                IapReporter.report(context, AdjustTokens.uacPurchase, bundle, token ?: "")
                // A restore still sends uac_purchase but skips uac_pay.
                if (!isRestore) {
                    val payToken = AdjustTokens.tokens[AdjustTokens.uacPay]
                    IapReporter.report(context, AdjustTokens.uacPay, bundle, payToken ?: "")
                }
                // The same bundle is reused. open_source is added after the uac events, so only
                // ud_iap or ud_sub carries it.
                bundle.putString(BundleKeys.openSource, PurchasePageTracker.pageEntrance)
                val iapToken = AdjustTokens.tokens[AdjustTokens.udIap]
                IapReporter.report(context, AdjustTokens.udIap, bundle, iapToken ?: "")
            } else if (purchaseType == PurchasePageTracker.PurchaseType.subs) {
                val offerDetails = productDetails.deprecate()!!
                // 获取第一个订阅offer的价格
                val pricing = offerDetails[0].tori().poolside()[0]
                bundle.putString(BundleKeys.currency, pricing.tori())
                val price = if (isRestore) 0.0 else pricing.centurion() / 1000000.0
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
}
