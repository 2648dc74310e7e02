/*
 * Runs Google Play Billing for one-time and subscription products around a single shared
 * BillingClient: it connects the client, launches purchase flows, and settles the purchases Play
 * reports. A launch runs launchPayWrap, which connects if needed, then launchPay queries owned
 * purchases, then startPay either settles an owned purchase or fetches product details, and
 * startBillingFlow opens the Play sheet. Results arrive in purchaseListener, which sends each
 * purchase of this package to billingOneTimePurchase (consume) or handleSubsPurchase
 * (acknowledge), reporting each stage through PurchaseReporter and telling the current
 * payListener. startPay sets productId and productType, and the listener reads them, so a result
 * is attributed to the last launched product. init must run first, because it sets the lateinit
 * application and builds the client, and it also restores owned purchases of both types.
 */
package com.bribeza.iap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.report.PurchaseReporter
import com.bribeza.iap.server.request.VerifySubRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A process-wide singleton, so the client, the listener stack and the last launched product are
 * shared by every caller.
 */
object IapManager {
    /**
     * Assigned in init; reading it earlier throws UninitializedPropertyAccessException.
     * purchaseListener also compares purchase package names against it.
     */
    lateinit var application: Application

    private val TAG: String = IapManager::class.java.simpleName
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Billing callbacks
     * are re-dispatched here so listener and reporter calls run on the main thread. The scope is
     * never cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Null until init builds it. Every billing call goes through a safe call, so while it is null
     * requests are skipped and their callbacks never fire.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set by startPay before settling or launching, and read by purchaseListener and the
     * reporters. Until the first launch it stays blank.
     */
    private var productId: String = ""
    /**
     * Chooses between the consume path and the acknowledge path in purchaseListener. The default
     * INAPP applies to updates that arrive before any launch.
     */
    private var productType: String = BillingClient.ProductType.INAPP
    /**
     * Written by startBillingFlow and passed on when a subscription is acknowledged. It holds the
     * last launched product's details, or null if no flow has been started in this process.
     */
    private var productDetailsCache: ProductDetails? = null
    /**
     * Listeners in the order they were added. The most recent one is the one notified.
     */
    private val payListeners = ArrayList<IapPayListener>()
    /**
     * Always the last entry of payListeners, or null when that list is empty. All notifications go
     * only to this listener.
     */
    private var payListener: IapPayListener? = null
    /**
     * Set true on disconnect and false when setup finishes. It only decides whether
     * startConnection reports a reconnect or a first connect.
     */
    private var connecting: Boolean = false

    /**
     * Receives every purchase update from Play for flows launched by this client. Only the first
     * purchase's order id, token and state go into failure reports.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        val purchaseStr = "purchase order id = ${purchases?.firstOrNull()?.orderId} " +
                ",purchase token = ${purchases?.firstOrNull()?.purchaseToken} ," +
                "purchase state = ${purchases?.firstOrNull()?.purchaseState}"
        // Non-OK codes are reported here once, before the branch below also notifies the listener.
        // OK results are reported later, per purchase.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            PurchaseReporter.reportPurchaseFailed(
                application,
                productType,
                productId,
                purchases?.firstOrNull()?.purchaseToken,
                purchases?.firstOrNull()?.orderId,
                billingResult.responseCode,
                billingResult.debugMessage
            )
        }
        // A response code with no branch here is reported above, but no listener is told about it.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "SERVICE_TIMEOUT",
                    "Google Play error.please try again"
                )
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "FEATURE_NOT_SUPPORTED",
                    "Please upgrade Google Play and try again"
                )
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "SERVICE_DISCONNECTED",
                    "Google Play error.please try again"
                )
            }

            BillingClient.BillingResponseCode.OK -> {
                // A null list with OK ends silently, with no report and no listener call.
                if (purchases == null) return@PurchasesUpdatedListener
                // An empty list with OK counts as a failure: both failure callbacks get code 6,
                // and the report carries a null token and a null order id.
                if (purchases.isEmpty()) {
                    payListener?.onPurchaseFailed(6, "purchases size is zero", productId)
                    payListener?.onOneTimePurchaseFailure(6, "purchases size is zero", productId)
                    PurchaseReporter.reportPurchaseFailed(
                        application,
                        productType,
                        productId,
                        purchases.firstOrNull()?.purchaseToken,
                        purchases.firstOrNull()?.orderId,
                        billingResult.responseCode,
                        "purchases size is 0"
                    )
                    return@PurchasesUpdatedListener
                }
                // Purchases for another package name are skipped. The route is chosen from the
                // shared productType, not from the purchase itself, so a result is handled as the
                // type of the last launch.
                for (purchase in purchases) {
                    if (purchase.packageName == application.packageName) {
                        if (productType == BillingClient.ProductType.INAPP) {
                            billingOneTimePurchase(purchase, PurchaseType.NEW)
                        } else {
                            handleSubsPurchase(purchase, PurchaseType.NEW)
                        }
                    }
                }
            }

            // A user cancel reaches the listener directly as an error carrying the raw response
            // code.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                IapListenerNotifier.notifyError(
                    payListener,
                    productType,
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "SERVICE_UNAVAILABLE",
                    "Network unavailable! Please check your network and try again"
                )
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "BILLING_UNAVAILABLE",
                    "Please upgrade Google Play and try again"
                )
            }

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "ITEM_UNAVAILABLE",
                    "Please upgrade Google Play and try again"
                )
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "DEVELOPER_ERROR",
                    "Please upgrade APP and try again"
                )
            }

            BillingClient.BillingResponseCode.ERROR -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "ERROR",
                    "Google Play error.please try again"
                )
            }

            // For an already owned item with purchases attached, they are settled as OLD. For
            // example, consuming a leftover one-time purchase makes that product buyable again.
            // Without purchases, only an error is sent.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases == null || purchases.size == 0) {
                    IapListenerNotifier.notifyError(
                        payListener,
                        productType,
                        productId,
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                } else {
                    for (purchase in purchases) {
                        if (purchase.packageName == application.packageName) {
                            if (productType == BillingClient.ProductType.INAPP) billingOneTimePurchase(
                                purchase, PurchaseType.OLD
                            ) else handleSubsPurchase(purchase, PurchaseType.OLD)
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                handleBillingError(
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    "ITEM_NOT_OWNED",
                    "Google Play error.please try again"
                )
            }
        }
    }

    /**
     * Sends the error to the current payListener, using the shared productType.
     */
    private fun handleBillingError(
        productId: String,
        responseCode: Int,
        debugMessage: String,
        errorName: String,
        message: String
    ) {
        IapListenerNotifier.notifyError(
            payListener,
            productType,
            productId,
            responseCode,
            debugMessage
        )
    }

    // new purchase list and old purchase list will call
    private fun billingOneTimePurchase(
        purchase: Purchase,
        purchaseType: String
    ) {
        // PURCHASED leads to a report, then a details lookup, then consumption. PENDING is
        // reported and surfaced as a failure with code 6 and is left unconsumed; a later update or
        // restore handles it again. Any other state fails and is reported with code 0.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                PurchaseReporter
                    .reportPurchased(
                        application,
                        productType,
                        productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        purchaseType
                    )
                // Only the first product id of the purchase is looked up and consumed.
                queryProductDetails(
                    purchase.products.first(),
                    BillingClient.ProductType.INAPP
                ) { billingResult, inAppProductDetailsList ->
                    onOneTimeProductDetails(purchase, purchaseType, billingResult, inAppProductDetailsList)
                }
            }
            Purchase.PurchaseState.PENDING -> {
                PurchaseReporter
                    .reportPurchasePending(
                        application,
                        productType,
                        productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        purchaseType
                    )
                payListener?.onOneTimePurchaseFailure(
                    6,
                    "purchase state is pending",
                    purchase.products.first()
                )
            }
            else -> {
                payListener?.onOneTimePurchaseFailure(
                    6,
                    "purchase state is ${purchase.purchaseState}",
                    purchase.products.first()
                )
                PurchaseReporter
                    .reportPurchaseFailed(
                        application,
                        productType,
                        productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        0,
                        "purchase state is ${purchase.purchaseState}"
                    )
            }
        }
    }

    /**
     * Consumes the purchase only when findProductDetails finds matching details. Otherwise that
     * method has already notified an error, and the purchase stays unconsumed until a later
     * restore picks it up as OLD.
     */
    private fun onOneTimeProductDetails(
        purchase: Purchase,
        purchaseType: String,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        findProductDetails(
            billingResult,
            productDetailsList,
            purchase.products.first(),
            BillingClient.ProductType.INAPP
        )?.let {
            // The consume call and its result handling run on the main-thread scope.
            scope.launch(Dispatchers.Main) {
                consumeOneTimePurchase(purchase, it, purchaseType)
            }
        }
    }

    /**
     * Checks three things in turn: the list is not empty, the code is OK, and some entry's
     * productId matches. Each failure sends error code 6 with the billing debug message and
     * returns null. For example, a list [a, b] with productId b returns b, while [a] returns null.
     */
    private fun findProductDetails(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>?,
        productId: String,
        productType: String
    ): ProductDetails? {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // An empty or null list is tested before the response code, so a failed query with no
        // results is handled on this path.
        if (productDetailsList.isNullOrEmpty()) {
            IapListenerNotifier.notifyError(
                payListener,
                productType,
                productId,
                6,
                debugMessage
            )
            return null
        }
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            StringBuilder().append("onProductDetailsResponse: $responseCode $debugMessage")
            IapListenerNotifier.notifyError(
                payListener,
                productType,
                productId,
                6,
                debugMessage
            )
            return null
        }
        // When several entries share the id, the first one is used.
        val productDetails = productDetailsList.firstOrNull { it.productId == productId }
        if (productDetails == null) {
            IapListenerNotifier.notifyError(
                payListener,
                productType,
                productId,
                6,
                debugMessage
            )
            return null
        }
        return productDetails
    }

    // handle subscription purchase
    private fun handleSubsPurchase(
        purchase: Purchase,
        purchaseType: String
    ) {
        // An already acknowledged subscription is not acknowledged again. The listener gets
        // onPurchaseFailed with the extra true argument, and a failure is reported. Restoring an
        // active subscription that was settled earlier takes this path.
        if (purchase.isAcknowledged) {
            payListener?.onPurchaseFailed(
                6,
                "purchase has been acknowledged",
                purchase.products.first(),
                true
            )
            PurchaseReporter
                .reportPurchaseFailed(
                    application,
                    productType,
                    productId,
                    purchase.purchaseToken,
                    purchase.orderId,
                    0,
                    "purchase has been acknowledged"
                )
        } else {
            // Only unacknowledged subscriptions reach here. PURCHASED is acknowledged, PENDING is
            // reported and surfaced with code 6, and any other state fails with code 0.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    PurchaseReporter
                        .reportPurchased(
                            application,
                            productType,
                            productId,
                            purchase.purchaseToken,
                            purchase.orderId,
                            purchaseType
                        )
                    // The OK case is only reported as purchased here. The listener hears of
                    // success only after Play confirms the acknowledgement.
                    acknowledgeSubsPurchaseWrap(purchase, purchaseType)
                }
                Purchase.PurchaseState.PENDING -> {
                    PurchaseReporter
                        .reportPurchasePending(
                            application,
                            productType,
                            productId,
                            purchase.purchaseToken,
                            purchase.orderId,
                            purchaseType
                        )
                    payListener?.onOneTimePurchaseFailure(
                        6,
                        "purchase state is pending",
                        purchase.products.first()
                    )

                }
                else -> {
                    payListener?.onPurchaseFailed(
                        6,
                        "purchase state is not Purchase.PurchaseState.PURCHASED",
                        purchase.products.first()
                    )
                    PurchaseReporter
                        .reportPurchaseFailed(
                            application,
                            productType,
                            productId,
                            purchase.purchaseToken,
                            purchase.orderId,
                            0,
                            "purchase state is ${purchase.purchaseState}"
                        )
                }
            }
        }
    }

    /**
     * Reports the start, then acknowledges. The outcome is handled in onAcknowledgeResult, which
     * runs only if a client exists to answer.
     */
    private fun acknowledgeSubsPurchaseWrap(
        purchase: Purchase,
        purchaseType: String
    ) {
        PurchaseReporter.reportAcknowledgeStart(
            application, productType, productId,
            purchase.purchaseToken,
            purchase.orderId,
            purchaseType
        )
        acknowledgePurchase(purchase) {
            onAcknowledgeResult(purchase, purchaseType, it)
        }
    }

    /**
     * On OK, the listener gets the purchase together with productDetailsCache, which is null or
     * stale when the subscription was restored rather than just bought. Any other code sends
     * onPurchaseFailed with code 6 and reports the real response code.
     */
    private fun onAcknowledgeResult(
        purchase: Purchase,
        purchaseType: String,
        billingResult: BillingResult
    ) {
        scope.launch(Dispatchers.Main) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                IapListenerNotifier.notifySubsPurchased(
                    payListener,
                    billingResult,
                    purchase,
                    productDetailsCache,
                    purchaseType
                )
                PurchaseReporter
                    .reportAcknowledgeSuccess(
                        application,
                        productType,
                        productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        purchaseType
                    )

            } else {
                payListener?.onPurchaseFailed(
                    6,
                    billingResult.debugMessage,
                    productId
                )
                PurchaseReporter
                    .reportAcknowledgeFailed(
                        application,
                        productType,
                        productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                        billingResult.responseCode,
                        billingResult.debugMessage,
                        purchaseType
                    )
            }
        }
    }

    /**
     * Reports the start and then consumes the token. Consuming frees a one-time product to be
     * bought again. The listener learns of the purchase only after Play confirms consumption. If
     * consumption fails, the token stays owned and a later restore handles it again as OLD.
     */
    private fun consumeOneTimePurchase(
        purchase: Purchase,
        productDetails: ProductDetails,
        purchaseType: String
    ) {
        PurchaseReporter
            .reportConsumeStart(
                application,
                productType,
                productId,
                purchase.purchaseToken,
                purchase.orderId,
                purchaseType
            )
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // With no client, nothing is sent and neither outcome is reported.
        billingClient?.consumeAsync(params) { billingResult, outToken ->
            scope.launch(Dispatchers.Main) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    IapListenerNotifier.notifyPurchased(
                        payListener,
                        productDetails,
                        purchase,
                        purchaseType
                    )
                    PurchaseReporter
                        .reportConsumeSuccess(
                            application,
                            productType,
                            productId,
                            purchase.purchaseToken,
                            purchase.orderId,
                            purchaseType
                        )
                } else {
                    payListener?.onOneTimePurchaseFailure(
                        6,
                        billingResult.debugMessage,
                        purchase.products.first()
                    )
                    PurchaseReporter
                        .reportConsumeFailed(
                            application,
                            productType,
                            productId,
                            purchase.purchaseToken,
                            purchase.orderId,
                            billingResult.responseCode,
                            billingResult.debugMessage,
                            purchaseType
                        )
                }
            }
        }
    }

    /**
     * Handles restore results for one product type. Each owned purchase is settled as OLD by the
     * parameter type, and an empty list is reported as no purchase.
     */
    private fun handleQueryResult(
        productType: String,
        billingResult: BillingResult,
        purchaseList: List<Purchase>
    ) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            PurchaseReporter
                .reportQueryPurchasesFailed(
                    application,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    productType
                )
            return
        }
        if (purchaseList.isNotEmpty()) {
            for (purchase in purchaseList) {
                if (productType == BillingClient.ProductType.INAPP) {
                    billingOneTimePurchase(purchase, PurchaseType.OLD)
                } else {
                    handleSubsPurchase(purchase, PurchaseType.OLD)
                }
            }
        } else {
            PurchaseReporter
                .reportNoPurchase(application, productType)
        }
    }

    /**
     * Opens the Play subscriptions page. Exactly one active subscription gives a link to that
     * product in this package; zero or several give the general page. If the query fails or the
     * client is not ready, the callback never runs and nothing opens.
     */
    fun openSubscriptionCenter(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        queryPurchases(BillingClient.ProductType.SUBS) { _, purchaseList ->
            if (purchaseList.size == 1) {
                // Only the first product id of that single purchase goes into the link.
                val productID = purchaseList[0].products[0]
                intent.data =
                    Uri.parse(
                        String.format(
                            "https://play.google.com/store/account/subscriptions?product=%s&package=%s",
                            productID,
                            context.packageName
                        )
                    )
            } else {
                intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            }
            context.startActivity(intent)
        }
    }

    fun isReady(): Boolean {
        // False when init has not built a client yet.
        return billingClient?.isReady ?: false
    }

    /**
     * Removes the first matching entry and makes the latest remaining entry current. For example,
     * after adding A then B, removing B makes A current, while removing A leaves B current.
     */
    fun removePayListener(listener: IapPayListener) {
        payListeners.remove(listener)
        payListener = if (payListeners.isNotEmpty()) payListeners.last() else null
    }

    /**
     * Checks owned one-time purchases and reports through onCompleteUpdate whether a listed one
     * was verified. The callback may fire several times, or not at all if the query fails.
     */
    fun checkInAppPurchases(onCompleteUpdate: (Boolean) -> Unit) {
        queryPurchases(BillingClient.ProductType.INAPP) { purchaseBillingResult, purchases ->
            onInAppPurchasesQueried(onCompleteUpdate, purchaseBillingResult, purchases)
        }
    }

    /**
     * Checks the owned subscription; onCompleteUpdate gets true once verification has been
     * started.
     */
    fun checkSubsPurchases(onCompleteUpdate: (Boolean) -> Unit) {
        queryPurchases(BillingClient.ProductType.SUBS) { purchaseBillingResult, purchases ->
            onSubsPurchasesQueried(onCompleteUpdate, purchaseBillingResult, purchases)
        }
    }

    /**
     * Any type other than SUBS, including an unknown string, is checked as INAPP.
     */
    fun checkPurchases(
        onCompleteUpdate: (Boolean) -> Unit,
        productType: String
    ) {
        if (productType == BillingClient.ProductType.SUBS) {
            checkSubsPurchases(onCompleteUpdate)
        } else {
            checkInAppPurchases(onCompleteUpdate)
        }
    }

    private fun onInAppPurchasesQueried(
        onCompleteUpdate: (Boolean) -> Unit,
        purchaseBillingResult: BillingResult?,
        purchases: List<Purchase>
    ) {
        // Proceeds only when the result code is OK and at least one purchase exists. Otherwise a
        // single false is sent.
        if (!(purchaseBillingResult?.responseCode != BillingClient.BillingResponseCode.OK || purchases.isEmpty())
        ) {
            // verify the listed one time purchases with the server
            for (purchase in purchases) {
                // Only ids returned by PurchaseConfigManager.lifetimeProductIds are verified. Every other
                // purchase calls onCompleteUpdate(false) at once, so the callback can fire more
                // than once. For example, with one listed and one unlisted purchase, false arrives
                // first and true may follow after the details query.
                if (PurchaseConfigManager.lifetimeProductIds().contains(
                        purchase.products[0]
                    )
                ) {
                    // Details for each listed product are fetched separately, so each verification
                    // finishes in its own callback.
                    queryProductDetails(
                        purchase.products[0],
                        BillingClient.ProductType.INAPP
                    ) { billingResult, productDetailsList ->
                        onInAppDetailsQueried(purchase, onCompleteUpdate, billingResult, productDetailsList)
                    }
                } else {
                    onCompleteUpdate(false)
                }
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * Reports the query first. The result reaches handleQueryResult only on OK, because
     * queryPurchases filters errors out.
     */
    private fun restorePurchases(productTypes: String) {
        PurchaseReporter.reportQueryPurchases(application, productTypes)
        queryPurchases(productTypes) { purchaseBillingResult, purchases ->
            handleQueryResult(productTypes, purchaseBillingResult, purchases)
        }
    }

    private fun onSubsPurchasesQueried(
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        // Only the first owned subscription is examined, so onCompleteUpdate fires at most once
        // here.
        if (purchases.isNotEmpty()) {
            val purchase = purchases[0]
            queryProductDetails(
                purchase.products[0],
                BillingClient.ProductType.SUBS
            ) { responseResult, productDetailsList ->
                onSubsDetailsQueried(purchase, onCompleteUpdate, responseResult, productDetailsList)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * Acknowledges by purchase token. With no client the listener is never called.
     */
    private fun acknowledgePurchase(purchase: Purchase, listener: AcknowledgePurchaseResponseListener) {
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build().let { params ->
            billingClient?.acknowledgePurchase(params, listener)
        }
    }

    /**
     * Uses the first details entry. A PURCHASED purchase whose details carry a one-time offer is
     * sent for verification with that offer's formatted price and the flag 1. A non-purchased
     * state or an empty details list gives false.
     */
    private fun onInAppDetailsQueried(
        purchase: Purchase,
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                productDetails.oneTimePurchaseOfferDetails?.apply {
                    VerifySubRequest(
                        purchase.products[0],
                        purchase.purchaseToken,
                        this.formattedPrice,
                        purchase.orderId,
                        1
                    ).apply {
                        // type inapp server check
                        PurchaseVerifier.verifyPurchase(
                            application,
                            this,
                            productDetails,
                            "inapp"
                        )
                        // true follows the verifyPurchase call directly, without reading any
                        // result from it.
                        onCompleteUpdate(true)
                    }
                }
            } else {
                onCompleteUpdate(false)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * A PURCHASED but unacknowledged subscription gives false. Every other case, such as an
     * acknowledged PURCHASED subscription, is sent for verification if subscription offers exist,
     * and then gives true.
     */
    private fun onSubsDetailsQueried(
        purchase: Purchase,
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        if (productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                onCompleteUpdate(false)
            } else {
                val s = productDetails.subscriptionOfferDetails
                if (s != null) {
                    // The price comes from the first offer's first pricing phase. For an offer
                    // that starts with a trial phase, this is the trial phase's price, not the
                    // recurring one.
                    val formattedPrice =
                        s[0].pricingPhases.pricingPhaseList[0].formattedPrice
                    VerifySubRequest(
                        purchase.products[0],
                        purchase.purchaseToken,
                        formattedPrice,
                        purchase.orderId,
                        0
                    ).apply {
                        PurchaseVerifier.verifyPurchase(
                            application,
                            this,
                            productDetails,
                            "subs"
                        )
                    }
                    onCompleteUpdate(true)
                } else {
                    onCompleteUpdate(false)
                }
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * Queries owned purchases of the type before buying, so an owned but unsettled product is
     * settled instead of being bought again. It calls the client directly rather than
     * queryPurchases, so error codes also reach onLaunchPurchasesQueried.
     */
    private fun launchPay(
        activity: Activity,
        productType: String,
        productId: String
    ) {
        PurchaseReporter.reportQueryPurchases(application, productType)
        QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build().let { params ->
                billingClient?.queryPurchasesAsync(params, PurchasesResponseListener { billingResult, list ->
                    onLaunchPurchasesQueried(productId, activity, productType, billingResult, list)
                })
            }
    }

    private fun findPurchase(purchases: List<Purchase>?, productId: String): Purchase? {
        // Matches on each purchase's first product id. A null list or no match returns null.
        return purchases?.find { it.products[0] == productId }
    }

    /**
     * Both queries run asynchronously, so subscription and one-time results can arrive in either
     * order.
     */
    private fun restoreAllPurchases() {
        restorePurchases(BillingClient.ProductType.SUBS)
        restorePurchases(BillingClient.ProductType.INAPP)
    }

    private fun onLaunchPurchasesQueried(
        productId: String,
        activity: Activity,
        productType: String,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        // An OK result passes the matching purchase, or null, on to startPay. Any other code
        // notifies an error with a blank product id and reports the query failure.
        scope.launch(Dispatchers.Main) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // apply runs even when no purchase matches, so startPay receives null and starts a
                // new purchase.
                findPurchase(purchases, productId).apply {
                    startPay(activity, productType, productId, this)
                }
            } else {
                IapListenerNotifier.notifyError(
                    payListener,
                    productType, "",
                    billingResult.responseCode, billingResult.debugMessage
                )
                PurchaseReporter
                    .reportQueryPurchasesFailed(
                        application,
                        billingResult.responseCode,
                        billingResult.debugMessage,
                        productType
                    )
            }
        }
    }

    /**
     * Sets the shared product id and type first, so later purchase updates and reports name this
     * product. An owned purchase is settled as OLD without opening the billing sheet. Otherwise
     * product details are fetched for a new flow.
     */
    private fun startPay(
        activity: Activity,
        productType: String,
        productId: String,
        purchase: Purchase?
    ) {
        if (productType == BillingClient.ProductType.SUBS) {
            IapListenerNotifier.notifyStart(payListener)
        } else {
            IapListenerNotifier.notifyStart(payListener)
        }
        this.productId = productId
        this.productType = productType
        if (purchase != null) {
            if (productType == BillingClient.ProductType.INAPP) billingOneTimePurchase(
                purchase, PurchaseType.OLD
            )
            else handleSubsPurchase(purchase, PurchaseType.OLD)
        } else {
            PurchaseReporter.reportNoPurchase(application, productType)
            PurchaseReporter.reportQueryProductDetails(application, productType, productId)
            // queryProductDetails returns early for a blank id, so no details callback follows and
            // the launch stops after onStart.
            queryProductDetails(productId, productType) { responseResult, productDetailsList ->
                onPayProductDetails(productType, productId, activity, responseResult, productDetailsList)
            }
        }
    }

    /**
     * Reports whether the details query succeeded, then launches with the matching details. If
     * none match, the listener gets both the error from findProductDetails and onLaunchFailed. For
     * example, OK with an empty list sends code 6 and then onLaunchFailed.
     */
    private fun onPayProductDetails(
        productType: String,
        productId: String,
        activity: Activity,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            PurchaseReporter.reportQueryProductDetailsSuccess(application, productType, productId)
        } else {
            PurchaseReporter
                .reportQueryProductDetailsFailed(
                    application,
                    productType,
                    productId,
                    billingResult.responseCode,
                    billingResult.debugMessage
                )
        }
        findProductDetails(billingResult, productDetailsList, productId, productType)?.let {
            PurchaseReporter.reportProductDetailsFound(application, productType, productId)
            startBillingFlow(activity, productType, it)
        } ?: payListener?.onLaunchFailed(productType, productId)
    }

    /**
     * Sends the history query only when the client exists and is ready; the listener gets the raw
     * library response.
     */
    fun queryPurchaseHistory(
        productType: String,
        listener: PurchaseHistoryResponseListener
    ) {
        if (billingClient == null || billingClient!!.isReady
        ) {
            val params = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(productType)
                .build()
            billingClient?.queryPurchaseHistoryAsync(
                params,
                listener
            )
        }
    }

    /**
     * The caller's listener is called only for an OK result, through handlePurchasesResponse. When
     * the client is missing or not ready, no request is made.
     */
    fun queryPurchases(
        productType: String,
        listener: PurchasesResponseListener
    ) {
        if (billingClient == null || billingClient!!.isReady
        ) {
            QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build().let { params ->
                    billingClient?.queryPurchasesAsync(params) { result, purchases ->
                        handlePurchasesResponse(listener, result, purchases)
                    }
                }
        }
    }

    /**
     * A non-OK result never reaches the caller's listener and instead goes to payListener as code
     * 6. Callers waiting on onCompleteUpdate therefore get no call when the query fails.
     */
    private fun handlePurchasesResponse(
        listener: PurchasesResponseListener,
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            StringBuilder().append("responseCode = ${billingResult.responseCode}; purchaseList = $purchaseList")
            listener.onQueryPurchasesResponse(billingResult, purchaseList)
        } else {
            payListener?.onPurchaseFailed(
                6,
                billingResult.debugMessage
            )
        }
    }

    /**
     * The newest listener becomes current at once. Adding the same listener twice keeps two
     * entries, so it stays in the list until it has been removed twice.
     */
    fun addPayListener(listener: IapPayListener) {
        payListeners.add(listener)
        payListener = listener
    }

    /**
     * Asks for one product's details. A blank id returns without calling the listener.
     */
    fun queryProductDetails(
        productId: String,
        productType: String,
        listener: ProductDetailsResponseListener
    ) {
        if (productId.isBlank()) {
            return
        }
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        val product =
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        productList.add(product)
        QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
            .let { params ->
                billingClient?.queryProductDetailsAsync(params, listener)
            }
    }

    /**
     * Every id is queried with the same type in a single request. No ids are filtered, including
     * blank ones.
     */
    fun queryProductDetailsList(
        type: String,
        idList: List<String>,
        listener: ProductDetailsResponseListener
    ) {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        idList.forEach {
            val product =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(type)
                    .build()
            productList.add(product)
        }
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build(), listener
        )
    }

    /**
     * Builds the client only once, with purchaseListener attached and pending purchases enabled. A
     * ready client restores both purchase types at once. Otherwise it connects first and restores
     * only when setup returns OK.
     */
    fun init(
        context: Application,
        connect: Boolean
    ) {
        application = context
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener).enablePendingPurchases()
                .build()
        }
        if (billingClient != null && billingClient!!.isReady
        ) {
            restoreAllPurchases()
        } else {
            startConnection(connect) { billingResult ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@startConnection
                restoreAllPurchases()
            }
            // IapConfig.init runs only when a connection has to be started, not when the client is
            // already ready.
            IapConfig.init(context)
        }
    }

    /**
     * Reports a connect or a reconnect, depending on whether a disconnect came first, then starts
     * the connection. onComplete runs for both success and failure.
     */
    private fun startConnection(
        connect: Boolean,
        onComplete: (BillingResult) -> Unit
    ) {
        if (connecting) {
            PurchaseReporter.reportReconnect(application)
        } else {
            PurchaseReporter.reportConnect(application)
        }

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                connecting = false
                if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
                    PurchaseReporter
                        .reportConnectSuccess(
                            application,
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )

                } else {
                    PurchaseReporter
                        .reportConnectFailed(
                            application,
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )
                }
                onComplete(billingResult)
            }

            // A disconnect only sets the flag and does not retry. The next launchPayWrap
            // reconnects when it finds the client not ready.
            override fun onBillingServiceDisconnected() {
                connecting = true
            }
        })
    }

    /**
     * Without a client, this builds one and fails the launch at once, so the caller has to try
     * again. A client that is not ready is reconnected first, and a failed setup gives
     * onLaunchFailed.
     */
    fun launchPayWrap(
        activity: Activity,
        productType: String,
        productId: String
    ) {
        if (billingClient == null) {
            init(activity.application, false)
            payListener?.onLaunchFailed(productType, productId)
        } else {
            if (!billingClient!!.isReady) {
                startConnection(true) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        launchPay(activity, productType, productId)
                    } else {
                        payListener?.onLaunchFailed(productType, productId)
                    }
                }
            } else {
                launchPay(activity, productType, productId)
            }
        }
    }

    /**
     * Caches the details and builds the flow parameters for the product type. Subscriptions need
     * feature support and an offer token, while one-time products need neither. Only the
     * unsupported-subscriptions path tells the listener; the other launch failures here are
     * reported only.
     */
    private fun startBillingFlow(
        activity: Activity,
        productType: String,
        productDetails: ProductDetails
    ) {
        productDetailsCache = productDetails
        var productDetailsParams: BillingFlowParams.ProductDetailsParams? = null

        if (productType == BillingClient.ProductType.SUBS) {
            val billingResponseData =
                billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

            // A null result, meaning there is no client, is treated like an unsupported feature.
            if (billingResponseData == null ||
                billingResponseData.responseCode != BillingClient.BillingResponseCode.OK
            ) {
                PurchaseReporter
                    .reportLaunchFailed(
                        application, productType,
                        productDetails.productId, 0,
                        "sdk not support subscribe"
                    )
                payListener?.onPurchaseFailed(
                    6,
                    billingResponseData?.debugMessage,
                    productDetails.productId
                )
                return
            }
            val list = productDetails.subscriptionOfferDetails
            // The first returned offer's token is used. With no offers, the params stay null and
            // the launch fails below.
            val token: String? = list?.firstOrNull()?.offerToken
            productDetailsParams =
                if (token != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(token)
                        .build()
                } else null
        }
        // A type other than SUBS or INAPP leaves productDetailsParams null and ends in the failure
        // branch.
        if (productType == BillingClient.ProductType.INAPP) {
            productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
        }
        if (productDetailsParams == null) {
            PurchaseReporter
                .reportLaunchFailed(
                    application, productType,
                    productDetails.productId, 0,
                    "productDetailsParams is null"
                )
            return
        }
        BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams)).build().let { flowParams ->
                if (activity.isFinishing || activity.isDestroyed) {
                    PurchaseReporter
                        .reportLaunchFailed(
                            application, productType,
                            productDetails.productId, 0,
                            "activity is finishing or destroyed"
                        )
                    return
                }
                // OK means only that the sheet was shown. The purchase outcome arrives later in
                // purchaseListener.
                val billingResult = billingClient?.launchBillingFlow(activity, flowParams)
                if (billingResult == null) {
                    PurchaseReporter
                        .reportLaunchFailed(
                            application, productType,
                            productDetails.productId, 0,
                            "billingResult is null"
                        )
                } else {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        PurchaseReporter
                            .reportLaunchSuccess(
                                application, productDetails.productType,
                                productDetails.productId
                            )
                    } else {
                        PurchaseReporter
                            .reportLaunchFailed(
                                application, productDetails.productType,
                                productDetails.productId, billingResult.responseCode,
                                billingResult.debugMessage
                            )
                    }
                }
            }
    }

    /**
     * purchase type: a new purchase or an old one
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PurchaseType {
        companion object {
            /**
             * NEW marks purchases delivered by purchaseListener with OK. OLD marks purchases found
             * by restore, by the owned-purchase check before a launch, or with ITEM_ALREADY_OWNED.
             */
            const val NEW: String = "new"
            const val OLD: String = "old"
        }
    }
}
