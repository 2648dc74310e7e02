/*
 * Shared setup for the IAP tests. startApp brings up the app's process, then configures IAP.
 * productDetails and purchase build Play Billing objects from JSON. PaidBilling is a BillingClient
 * whose queries answer at once with OK and the given details and owned purchases; tests put it
 * into IapManager by reflection.
 */
package com.bribeza.iap

import android.app.Activity
import com.android.billingclient.api.*
import com.syrovio.generator.AppProcess
import com.syrovio.generator.ai.moe.R

/**
 * The app as it starts (AppProcess: the backend stand-in, then the manifest's providers: utilcode's
 * sets its application; the app's androidx.startup provider runs YoloIapInitializer, storage and
 * billing). Then the IAP hosts.
 */
fun startApp() {
    // Runs first, so the app's providers and StubServer are up before configure.
    AppProcess.start()
    // Passes the same two raw resources that the HTTP tests give to YoloHttpConfig.init.
    IapConfig.configure("", "", "", R.raw.neomoe_business, "", "", R.raw.neomoe_common)
}

/**
 * ProductDetails has no public constructor, so its String constructor is made accessible and given
 * product JSON; the price of 59.99 USD is written in micros, 59.99 × 1,000,000 = 59990000.
 */
fun productDetails(id: String): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        .newInstance("""{"productId":"$id","type":"inapp","title":"Lifetime","name":"Lifetime","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":59990000,"priceCurrencyCode":"USD","formattedPrice":"$59.99"}}""")

/**
 * The order id is built from the token, so each token gets its own order; the empty second
 * argument is the signature.
 */
fun purchase(id: String, token: String) = Purchase(
    """{"orderId":"GPA.3301-$token","packageName":"com.syrovio.generator.ai.moe","productId":"$id","purchaseState":0,"purchaseToken":"$token"}""", "")

/** Play Billing as it answers on a device where the user owns these products: everything OK. */
class PaidBilling(private val details: ProductDetails, private val owned: List<Purchase> = emptyList()) : BillingClient() {
    // One OK result shared by every override that returns or passes a result.
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    // Reports ready and connected, so code that checks readiness need not wait for
    // startConnection, which does nothing here.
    override fun isReady() = true
    override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
    // Calls the listener before returning, on the caller's thread, with the single details object
    // whatever the params ask for.
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = l.onProductDetailsResponse(ok, listOf(details))
    // Hands back the same owned list for any product type in the params.
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, owned)
    // Consumption echoes back the token from the params.
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(ok, p.purchaseToken)
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
    override fun isFeatureSupported(f: String) = ok
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = ok
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
    // Calls answered with Unit never invoke their listeners, so code waiting on them gets no
    // answer.
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = Unit
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = Unit
    override fun endConnection() = Unit
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = Unit
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = Unit
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = Unit
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = Unit
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
    override fun startConnection(l: BillingClientStateListener) = Unit
}
