/*
 * Declares the callbacks a purchase flow reports to: start, finish, cancel, server verification,
 * failure, result and launch failure, each carrying the product details, purchase and purchase
 * type where known.
 */
package com.bribeza.iap

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.bribeza.iap.server.request.VerifySubRequest

abstract class IapCallback {

    abstract fun onPurchaseStart()

    abstract fun onPurchaseFinish(productDetails: ProductDetails?, purchase: Purchase, purchaseType: String)

    abstract fun onCanceled()

    abstract fun onVerifyResult(
        responseCode: Int,
        message: String,
        request: VerifySubRequest?,
        productDetails: ProductDetails?,
        purchaseType: String
    )

    /**
     * Kotlin overrides inherit these default values and cannot redeclare them, so callers may omit
     * extension and subs.
     */
    abstract fun onPurchaseFailed(responseCode: Int, message: String?, extension: String = "", subs: Boolean = false)

    abstract fun onOneTimePurchaseFailure(responseCode: Int, message: String, extension: String = "")

    abstract fun onPurchaseResult(
        result: BillingResult?, purchase: Purchase, productDetails: ProductDetails?, purchaseType: String
    )

    abstract fun onLaunchFailed(productType: String, productId: String)

}
