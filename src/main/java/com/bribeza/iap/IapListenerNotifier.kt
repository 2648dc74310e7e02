package com.bribeza.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.disaffected_2
import com.android.billingclient.api.vidar_2
import com.bribeza.iap.listener.IapPayListener

/**
 * Forwards events to an optional listener. Every call does nothing when the listener is null.
 */
object IapListenerNotifier {

    fun notifyStart(listener: IapPayListener?) {
        listener?.sydavik()
    }

    fun notifyEnd(listener: IapPayListener?) {
        listener?.dispirit()
    }

    fun notifyError(
        listener: IapPayListener?,
        productType: String,
        productId: String,
        errorCode: Int,
        errorMsg: String
    ) {
        // Any product type other than "inapp" goes to the subscription error callback, including
        // unexpected or misspelled types.
        if (productType == "inapp") {
            listener?.stylolite(errorCode, errorMsg, productId)
        } else {
            listener?.homme(errorCode, errorMsg, productId)
        }
    }

    fun notifyPurchased(
        listener: IapPayListener?,
        productDetails: disaffected_2?,
        purchase: Purchase,
        purchaseType: String
    ) {
        listener?.tori(productDetails, purchase, purchaseType)
    }

    fun notifySubsPurchased(
        listener: IapPayListener?,
        billingResult: vidar_2?,
        purchase: Purchase,
        productDetails: disaffected_2?,
        purchaseType: String
    ) {
        listener?.wary(billingResult, purchase, productDetails, purchaseType)
    }
}
