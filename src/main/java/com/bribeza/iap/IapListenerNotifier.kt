/*
 * Forwards purchase events to an optional IapPayListener; each method does nothing when the
 * listener is null. notifyEnd reports through onCanceled, and the two success methods hand the
 * purchase, its details and the purchase type to onPurchaseFinish or onPurchaseResult.
 */
package com.bribeza.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.bribeza.iap.listener.IapPayListener

object IapListenerNotifier {

    fun notifyStart(listener: IapPayListener?) {
        listener?.onPurchaseStart()
    }

    fun notifyEnd(listener: IapPayListener?) {
        listener?.onCanceled()
    }

    fun notifyError(
        listener: IapPayListener?,
        productType: String,
        productId: String,
        errorCode: Int,
        errorMsg: String
    ) {
        // Only the exact type "inapp" goes to the one-time failure callback; any other product
        // type, including an empty string, is treated as a subscription failure.
        if (productType == "inapp") {
            listener?.onOneTimePurchaseFailure(errorCode, errorMsg, productId)
        } else {
            listener?.onPurchaseFailed(errorCode, errorMsg, productId)
        }
    }

    fun notifyPurchased(
        listener: IapPayListener?,
        productDetails: ProductDetails?,
        purchase: Purchase,
        purchaseType: String
    ) {
        listener?.onPurchaseFinish(productDetails, purchase, purchaseType)
    }

    fun notifySubsPurchased(
        listener: IapPayListener?,
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetails: ProductDetails?,
        purchaseType: String
    ) {
        listener?.onPurchaseResult(billingResult, purchase, productDetails, purchaseType)
    }
}
