/*
 * Base purchase listener that records each outcome through PurchasePageTracker and starts server
 * verification of completed purchases. Failure callbacks send a page event tagged "inapp" or
 * "subs", with code 34 when the error code is 1 and 32 otherwise. Launch failures always send 34
 * with error 1. Success callbacks first send 31 for a "new" or 41 for an "old" purchase when the
 * order id starts with "GPA". They then build a VerifySubRequest and pass it to
 * PurchaseVerifier.verifyPurchase on an IO coroutine, with this listener as the callback. Every
 * override is marked @CallSuper, so subclasses are expected to call super to keep the reporting
 * and verification.
 */
package com.bribeza.iap.listener

import androidx.annotation.CallSuper

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.bribeza.iap.IapCallback
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseVerifier
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.report.PurchasePageTracker
import com.bribeza.iap.report.PurchaseReporter
import com.bribeza.iap.server.request.VerifySubRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class IapPayListener : IapCallback() {

    /**
     * Private scope on Dispatchers.IO that is shared by every verification this listener starts;
     * nothing in this class cancels it.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO)

    @CallSuper
    override fun onPurchaseFailed(errorCode: Int, errorMsg: String?, productId: String, retryable: Boolean) {
        // Error 1 is reported with code 34, the same code that launch failures use; any other
        // error code, for example 7, is reported with 32. The productId and the original message
        // are passed along.
        if (errorCode == 1) {
            PurchasePageTracker.reportPage(
                IapManager.application,
                34,
                "subs",
                productId,
                errorCode,
                errorMsg
            )
        } else {
            PurchasePageTracker.reportPage(
                IapManager.application,
                32,
                "subs",
                productId,
                errorCode,
                errorMsg
            )
        }
    }

    @CallSuper
    override fun onLaunchFailed(productType: String, productId: String) {
        // The "inapp" type keeps its tag and any other product type is reported as "subs". Both
        // branches send code 34 with the fixed error 1 and the same message.
        if (productType == "inapp") {
            PurchasePageTracker.reportPage(
                IapManager.application,
                34,
                "inapp",
                productId,
                1,
                "google pay connection failed"
            )
        } else {
            PurchasePageTracker.reportPage(
                IapManager.application,
                34,
                "subs",
                productId,
                1,
                "google pay connection failed"
            )
        }
    }

    @CallSuper
    override fun onOneTimePurchaseFailure(
        errorCode: Int,
        errorMsg: String, productId: String
    ) {
        // This is the same split as onPurchaseFailed but tagged "inapp": error 1 gives code 34,
        // and error 7 gives 32.
        if (errorCode == 1) {
            PurchasePageTracker.reportPage(
                IapManager.application,
                34,
                "inapp",
                productId,
                errorCode,
                errorMsg
            )
        } else {
            PurchasePageTracker.reportPage(
                IapManager.application,
                32,
                "inapp",
                productId,
                errorCode,
                errorMsg
            )
        }
    }

    @CallSuper
    override fun onPurchaseFinish(
        productDetails: ProductDetails?,
        purchase: Purchase,
        purchaseType: String
    ) {
        // A null orderId becomes an empty string, which fails the prefix test, so no page event is
        // sent. A purchase type other than "new" or "old" also sends none, but verification still
        // goes ahead below.
        val orderId = purchase.orderId.orEmpty()
        if (orderId.startsWith("GPA")) {
            if (purchaseType == "new") {
                PurchasePageTracker.reportPage(
                    IapManager.application,
                    31,
                    "inapp",
                    productDetails?.productId
                )
            } else if (purchaseType == "old") {
                PurchasePageTracker.reportPage(
                    IapManager.application,
                    41,
                    "inapp",
                    productDetails?.productId
                )
            }
        }
        // Without one-time offer details no verification request is built. The failure is recorded
        // with 0 and passed to onVerifyResult as PRODUCT_NULL.
        if (productDetails?.oneTimePurchaseOfferDetails == null) {
            PurchaseReporter.reportVerifyFailure(
                IapManager.application,
                productDetails?.productType,
                productDetails?.productId,
                purchase.purchaseToken,
                purchase.orderId,
                0,
                "productDetails.oneTimePurchaseOfferDetails is null",
                purchaseType
            )
            onVerifyResult(
                PurchaseVerifyError.PRODUCT_NULL.value,
                "productDetails.oneTimePurchaseOfferDetails is null",
                null,
                productDetails,
                purchaseType
            )
            return
        }
        // first() throws NoSuchElementException if the purchase lists no products. The last
        // request argument is 1 here and 0 in onPurchaseResult.
        scope.launch {
            // The one-time offer's formattedPrice is the price sent to the server; the !! relies
            // on the null case having returned above.
            PurchaseVerifier.verifyPurchase(
                IapManager.application,
                VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken,
                    productDetails.oneTimePurchaseOfferDetails!!.formattedPrice,
                    purchase.orderId,
                    1
                ),
                productDetails,
                purchaseType,
                this@IapPayListener
            )
        }
    }

    @CallSuper
    override fun onPurchaseResult(
        billingResult: BillingResult?,
        purchase: Purchase,
        productDetails: ProductDetails?,
        purchaseType: String
    ) {
        // This is the same prefix and purchase type test as in onPurchaseFinish, but the event is
        // tagged "subs".
        val orderId = purchase.orderId.orEmpty()
        if (orderId.startsWith("GPA")) {
            if (purchaseType == "new") {
                PurchasePageTracker.reportPage(
                    IapManager.application,
                    31,
                    "subs",
                    productDetails?.productId
                )
            } else if (purchaseType == "old") {
                PurchasePageTracker.reportPage(
                    IapManager.application,
                    41,
                    "subs",
                    productDetails?.productId
                )
            }
        }
        // Unlike the one-time path, a missing subscription offer list only records the failure and
        // does not call onVerifyResult.
        if (productDetails?.subscriptionOfferDetails == null) {
            PurchaseReporter.reportVerifyFailure(
                IapManager.application,
                productDetails?.productType,
                productDetails?.productId,
                purchase.purchaseToken,
                purchase.orderId,
                0,
                "productDetails.subscriptionOfferDetails is null",
                purchaseType
            )
            return
        }
        scope.launch {
            // The price comes from the first pricing phase of the first subscription offer. An
            // empty offer list or phase list throws IndexOutOfBoundsException inside the
            // coroutine, not in the caller.
            PurchaseVerifier.verifyPurchase(
                IapManager.application,
                VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken,
                    productDetails.subscriptionOfferDetails!![0]
                        .pricingPhases
                        .pricingPhaseList
                        .get(0)
                        .formattedPrice,
                    purchase.orderId,
                    0
                ),
                productDetails,
                purchaseType,
                this@IapPayListener,
            )
        }
    }

    @CallSuper
    override fun onPurchaseStart() {

    }

    @CallSuper
    override fun onCanceled() {

    }

}
