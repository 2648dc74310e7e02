package com.bribeza.iap

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.*
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Until stubs/server answers them: /pay/gp with the code a test sets, /api/subscription/cfg with a
 * plan list whose lifetime product is not in the asset. Plain JSON, calls counted per path.
 */
object IapTestServer {
    @Volatile var payCode = 0
    val calls = ConcurrentHashMap<String, Int>()
    val url: String by lazy {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            calls.merge(path, 1, Int::plus)
            val body = when (path) {
                "/pay/gp" -> """{"error":$payCode,"data":{},"msg":""}"""
                else -> """{"error":0,"data":{"purchasePageBean":{"default":{"purchaseList":[""" +
                        """{"productId":"vip_lifetime_cfg","type":"lifetime","purchaseIapType":"inapp"}]}}},"msg":""}"""
            }.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        "http://127.0.0.1:${server.address.port}"
    }
}

/** Runs the main looper until done() holds (callbacks come back through it from worker threads). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

fun productDetails(id: String): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        .newInstance("""{"productId":"$id","type":"inapp","title":"Lifetime","name":"Lifetime","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":59990000,"priceCurrencyCode":"USD","formattedPrice":"$59.99"}}""")

fun purchase(id: String, token: String) = Purchase(
    """{"orderId":"GPA.3301-$token","packageName":"com.syrovio.generator.ai.moe","productId":"$id","purchaseState":0,"purchaseToken":"$token"}""", "")

/** Play Billing as it answers on a device where the user owns these products: everything OK. */
class PaidBilling(private val details: ProductDetails, private val owned: List<Purchase> = emptyList()) : BillingClient() {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    override fun isReady() = true
    override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = l.onProductDetailsResponse(ok, listOf(details))
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, owned)
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(ok, p.purchaseToken)
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
    override fun isFeatureSupported(f: String) = ok
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = ok
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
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
