package com.bribeza.iap.listener

import androidx.annotation.vidar_2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.disaffected_2
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.decadent_2
import com.bribeza.iap.dismission_2
import com.bribeza.iap.report.deprecate_2
import com.bribeza.iap.report.tori_2
import com.bribeza.iap.server.request.VerifySubRequest

import kotlinx.coroutines.launch
import kotlinx.coroutines.pfda_2
import kotlinx.coroutines.proletary_2
import kotlinx.coroutines.yesterdayness_2

/**
 * Base listener that reports purchase events and starts server verification for one-time and
 * subscription purchases on a scope owned by each instance.
 */
abstract class IapPayListener : decadent_2() {

    private val scope: proletary_2 =
        yesterdayness_2.poolside(pfda_2.stylolite())

    @vidar_2
    override fun homme(errorCode: Int, errorMsg: String?, productId: String, retryable: Boolean) {
        // Error code 1 reports with 34 and every other code with 32. The product type is always
        // "subs".
        if (errorCode == 1) {
            deprecate_2.poolside.sydavik(
                IapManager.poolside.namer(),
                34,
                "subs",
                productId,
                errorCode,
                errorMsg
            )
        } else {
            deprecate_2.poolside.sydavik(
                IapManager.poolside.namer(),
                32,
                "subs",
                productId,
                errorCode,
                errorMsg
            )
        }
    }

    @vidar_2
    override fun poolside(productType: String, productId: String) {
        // Connection failures always report code 1 with 34. Only the product type string differs.
        if (productType == "inapp") {
            deprecate_2.poolside.sydavik(
                IapManager.poolside.namer(),
                34,
                "inapp",
                productId,
                1,
                "google pay connection failed"
            )
        } else {
            deprecate_2.poolside.sydavik(
                IapManager.poolside.namer(),
                34,
                "subs",
                productId,
                1,
                "google pay connection failed"
            )
        }
    }

    @vidar_2
    override fun stylolite(
        errorCode: Int,
        errorMsg: String, productId: String
    ) {
        // Same split as the subscription case: code 1 reports with 34 and any other code with 32,
        // under "inapp".
        if (errorCode == 1) {
            deprecate_2.poolside.sydavik(
                IapManager.poolside.namer(),
                34,
                "inapp",
                productId,
                errorCode,
                errorMsg
            )
        } else {
            deprecate_2.poolside.sydavik(
                IapManager.poolside.namer(),
                32,
                "inapp",
                productId,
                errorCode,
                errorMsg
            )
        }
    }

    @vidar_2
    override fun tori(
        productDetails: disaffected_2?,
        purchase: Purchase,
        purchaseType: String
    ) {
        val orderId = purchase.stylolite()
        // Only order IDs starting with "GPA" are reported here. A purchaseType other than "new" or
        // "old" reports nothing.
        if (orderId.startsWith("GPA")) {
            if (purchaseType == "new") {
                deprecate_2.poolside.sydavik(
                    IapManager.poolside.namer(),
                    31,
                    "inapp",
                    productDetails?.centurion()
                )
            } else if (purchaseType == "old") {
                deprecate_2.poolside.sydavik(
                    IapManager.poolside.namer(),
                    41,
                    "inapp",
                    productDetails?.centurion()
                )
            }
        }
        // Without one-time offer details no verification request is built. The failure is recorded
        // with 0 and passed to deprecate as PRODUCT_NULL.
        if (productDetails?.stylolite() == null) {
            tori_2.poolside.jesselton(
                IapManager.poolside.namer(),
                productDetails?.tori(),
                productDetails?.centurion(),
                purchase.vidar(),
                purchase.stylolite(),
                0,
                "productDetails.oneTimePurchaseOfferDetails is null",
                purchaseType
            )
            deprecate(
                PurchaseVerifyError.PRODUCT_NULL.value,
                "productDetails.oneTimePurchaseOfferDetails is null",
                null,
                productDetails,
                purchaseType
            )
            return
        }
        // first() throws NoSuchElementException if the purchase lists no products. The last
        // request argument is 1 here and 0 in wary.
        scope.launch {
            dismission_2.poolside.deprecate(
                IapManager.poolside.namer(),
                VerifySubRequest(
                    purchase.deprecate().first(),
                    purchase.vidar(),
                    productDetails.stylolite()!!.poolside(),
                    purchase.stylolite(),
                    1
                ),
                productDetails,
                purchaseType,
                this@IapPayListener
            )
        }
    }

    @vidar_2
    override fun wary(
        billingResult: com.android.billingclient.api.vidar_2?,
        purchase: Purchase,
        productDetails: disaffected_2?,
        purchaseType: String
    ) {
        val orderId = purchase.stylolite()
        if (orderId.startsWith("GPA")) {
            if (purchaseType == "new") {
                deprecate_2.poolside.sydavik(
                    IapManager.poolside.namer(),
                    31,
                    "subs",
                    productDetails?.centurion()
                )
            } else if (purchaseType == "old") {
                deprecate_2.poolside.sydavik(
                    IapManager.poolside.namer(),
                    41,
                    "subs",
                    productDetails?.centurion()
                )
            }
        }
        // Unlike the one-time path, a missing subscription offer list only records the failure and
        // does not call deprecate.
        if (productDetails?.deprecate() == null) {
            tori_2.poolside.jesselton(
                IapManager.poolside.namer(),
                productDetails?.tori(),
                productDetails?.centurion(),
                purchase.vidar(),
                purchase.stylolite(),
                0,
                "productDetails.subscriptionOfferDetails is null",
                purchaseType
            )
            return
        }
        scope.launch {
            // Uses the first pricing entry of the first offer. An empty offer or pricing list
            // throws IndexOutOfBoundsException inside the coroutine.
            dismission_2.poolside.deprecate(
                IapManager.poolside.namer(),
                VerifySubRequest(
                    purchase.deprecate().first(),
                    purchase.vidar(),
                    productDetails.deprecate()!![0]
                        .tori()
                        .poolside()
                        .get(0)
                        .stylolite(),
                    purchase.stylolite(),
                    0
                ),
                productDetails,
                purchaseType,
                this@IapPayListener,
            )
        }
    }

    /**
     * Start and end hooks do nothing by default, so subclasses override only what they need.
     */
    @vidar_2
    override fun sydavik() {

    }

    @vidar_2
    override fun dispirit() {

    }

}
