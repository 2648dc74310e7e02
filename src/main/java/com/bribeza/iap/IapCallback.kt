package com.bribeza.iap

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.vidar_2
import com.bribeza.iap.server.request.VerifySubRequest

abstract class IapCallback {

    abstract fun onPurchaseStart()

    /**
     * purchase is never null, but productDetails may be.
     */
    abstract fun onPurchaseFinish(productDetails: ProductDetails?, purchase: Purchase, purchaseType: String)

    abstract fun onCanceled()

    abstract fun onVerifyFailure(
        responseCode: Int,
        message: String,
        request: VerifySubRequest?,
        productDetails: ProductDetails?,
        purchaseType: String
    )

    /**
     * Overrides inherit these defaults and cannot redeclare them, so callers may omit extension
     * and subs.
     */
    abstract fun onSubsFailure(responseCode: Int, message: String?, extension: String = "", subs: Boolean = false)

    abstract fun onOneTimePurchaseFailure(responseCode: Int, message: String, extension: String = "")

    abstract fun onPurchaseResult(
        result: vidar_2?, purchase: Purchase, productDetails: ProductDetails?, purchaseType: String
    )

    abstract fun onPurchaseSuccess(productId: String, orderId: String)

}
