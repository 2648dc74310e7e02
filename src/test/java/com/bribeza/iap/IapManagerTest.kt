/*
 * Drives IapManager against StubServer, recording pay-listener and VIP-listener callbacks as
 * strings in events. setUp starts the app, saves the billingClient that startup created and
 * registers both listeners. tearDown restores that client and unregisters them, so each test
 * starts from the same state. Tests swap the private billing client, and call the private purchase
 * listener, by reflection. They cover a launch with no Play Store, refused and accepted
 * verification of updated purchases, and which owned products a restore sends to the server.
 */
package com.bribeza.iap

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.listener.OnResultListener
import com.bribeza.iap.server.request.VerifySubRequest
import com.syrovio.generator.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class IapManagerTest {
    /**
     * Callbacks in arrival order, such as "vip true" followed by "verified" and a code; tests wait
     * on its size.
     */
    private val events = mutableListOf<String>()
    private val payListener = object : IapPayListener() {
        override fun onVerifyResult(responseCode: Int, message: String, request: VerifySubRequest?, productDetails: ProductDetails?, purchaseType: String) {
            events += "verified $responseCode"
        }

        override fun onLaunchFailed(productType: String, productId: String) {
            super.onLaunchFailed(productType, productId)
            events += "launch failed"
        }
    }
    private val vipListener = OnResultListener<Boolean> { events += "vip ${it[0]}" }
    /**
     * Handle to IapManager's private billingClient field; get and set take IapManager itself as
     * the receiver.
     */
    private val client = IapManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
    private var playClient: Any? = null

    @Before
    fun setUp() {
        startApp()
        StubServer.acceptPurchases = true // the store's check of these tests' purchases: paid
        // Kept so tearDown can put the startup client back after tests that replace it.
        playClient = client.get(IapManager)
        IapManager.addPayListener(payListener)
        PurchaseVerifier.addBoolListener(vipListener)
    }

    @After
    fun tearDown() {
        StubServer.acceptPurchases = false
        client.set(IapManager, playClient)
        IapManager.removePayListener(payListener)
        PurchaseVerifier.removeBoolListener(vipListener)
    }

    @Test
    fun withoutPlayBillingNoPurchaseStartsAndTheUserStaysUnpaid() {
        // The app started billing through its startup initializer; with no Play Store it is unavailable.
        assertNotNull(playClient)
        // A subscription launch with the startup client is expected to reach onLaunchFailed, which
        // adds the only event.
        IapManager.launchPayWrap(Robolectric.buildActivity(Activity::class.java).get(), BillingClient.ProductType.SUBS, "ai_art_vip_weekly")
        waitUntil("the answer") { events.isNotEmpty() }
        assertEquals(listOf("launch failed"), events)
        // The startup client never connected here, so isReady stays false.
        assertFalse(IapManager.isReady())
    }

    @Test
    fun aPurchaseTheServerVerifiesMakesTheUserVip() {
        // PaidBilling reports this one product and OK for every call, so verification can proceed
        // without the Play Store.
        client.set(IapManager, PaidBilling(productDetails("vip_lifetime")))
        // The purchases-updated listener is read from IapManager and called directly, as the store
        // would after a purchase.
        val updates = IapManager::class.java.getDeclaredField("purchaseListener").apply { isAccessible = true }
        // Unpaid (the stand-in's default), the server verifies nothing (81): no VIP.
        StubServer.acceptPurchases = false
        (updates.get(IapManager) as PurchasesUpdatedListener).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase("vip_lifetime", "token-unpaid")))
        // Two events are expected: the VIP listener with false, then the pay listener with the
        // token error code.
        waitUntil("the refusal") { events.size == 2 }
        assertEquals(listOf("vip false", "verified ${PurchaseVerifyError.IAP_TOKEN_ERROR.value}"), events)
        StubServer.acceptPurchases = true
        // OK and ITEM_ALREADY_OWNED must both reach the server and end in a VIP grant.
        for (code in listOf(BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)) {
            // Delivered again as already owned, the server answers 82 (verified before): still paid.
            events.clear()
            (updates.get(IapManager) as PurchasesUpdatedListener).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(code).build(), mutableListOf(purchase("vip_lifetime", "token-paid")))
            waitUntil("both answers") { events.size == 2 }
            assertEquals(listOf("vip true", "verified ${PurchaseVerifyError.SUCCESS.value}"), events)
            // A verified purchase leaves no saved request for a later retry.
            assertNull(PurchaseVerifier.savedRequest())
        }
    }

    @Test
    fun onlyTheLifetimeProductsOfTheServerConfigAreVerifiedOnRestore() {
        // The app's start after configure (AppStartup) inits billing again, which fetches the plan list.
        IapManager.init(RuntimeEnvironment.getApplication(), false)
        // The server's lifetime product, not the asset's (ai_art_vip_lifetime).
        waitUntil("the server's plans") { PurchaseConfigManager.config().purchasePageBean.default.purchaseList.any { it.type == "lifetime" && it.productId == "vip_lifetime" } }
        // Two owned products: the lifetime one from the server's plan list and a pack that the
        // list does not contain.
        val owned = listOf(purchase("vip_lifetime", "token-life"), purchase("ai_video_pack_10", "token-pack"))
        client.set(IapManager, PaidBilling(productDetails("vip_lifetime"), owned))
        val restored = mutableListOf<Boolean>()
        // restored collects one Boolean per callback and is checked once the first event has
        // arrived.
        IapManager.checkInAppPurchases { restored += it }
        waitUntil("the answer") { events.isNotEmpty() }
        // Expected in this order: true, then false.
        assertEquals(listOf(true, false), restored)
        // Only the lifetime product went to the server (the pack, unknown there, would answer 81).
        assertEquals(listOf("vip true"), events)
    }
}
