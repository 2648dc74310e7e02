/*
 * Calls PurchaseVerifier.verifyPurchase directly with hand-made orders and records VIP and
 * pay-listener callbacks in events. The VIP listener is registered in setUp, while the pay
 * listener is passed with each call. The tests cover an order the server refuses for lacking a
 * token, and an order made offline that is saved and then sent again by IapManager.init. They also
 * check that each request carries whichever user is signed in when it is sent.
 */
package com.bribeza.iap

import android.net.ConnectivityManager
import com.android.billingclient.api.ProductDetails
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.listener.OnResultListener
import com.bribeza.iap.server.request.VerifySubRequest
import com.syrovio.generator.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PurchaseVerifierTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val payListener = object : IapPayListener() {
        override fun onVerifyResult(responseCode: Int, message: String, request: VerifySubRequest?, productDetails: ProductDetails?, purchaseType: String) {
            events += "verified $responseCode"
        }
    }
    private val vipListener = OnResultListener<Boolean> { events += "vip ${it[0]}" }

    @Before
    fun setUp() {
        startApp()
        StubServer.acceptPurchases = true // the store's check of these tests' purchases: paid
        PurchaseVerifier.addBoolListener(vipListener)
    }

    @After
    fun tearDown() {
        StubServer.acceptPurchases = false
        PurchaseVerifier.removeBoolListener(vipListener)
    }

    @Test
    fun aTokenErrorDropsTheOrderAndTheUserStaysUnpaid() {
        // The server refuses a purchase without a token (81).
        val order = VerifySubRequest("vip_lifetime", "", "$59.99", "GPA.3301-0001", 1)
        // The empty token in this order is what the server refuses.
        PurchaseVerifier.verifyPurchase(app, order, productDetails("vip_lifetime"), "new", payListener)
        waitUntil("both answers") { events.size == 2 }
        assertEquals(listOf("vip false", "verified ${PurchaseVerifyError.IAP_TOKEN_ERROR.value}"), events)
        // A refused order is not saved for retry.
        assertNull(PurchaseVerifier.savedRequest())
    }

    @Test
    fun anOrderSentWithoutNetworkIsKeptAndSentAgainLater() {
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Saved so the network can be restored right after the offline call.
        val online = network.activeNetworkInfo
        // Events are checked without waiting, so the NO_NETWORK answer must come back during
        // verifyPurchase itself.
        shadowOf(network).setActiveNetworkInfo(null)
        val order = VerifySubRequest("vip_lifetime", "token-2", "$59.99", "GPA.3301-0002", 1)
        PurchaseVerifier.verifyPurchase(app, order, productDetails("vip_lifetime"), "new", payListener)
        shadowOf(network).setActiveNetworkInfo(online)
        // Offline, only the pay listener is told; the VIP listener gets nothing.
        assertEquals(listOf("verified ${PurchaseVerifyError.NO_NETWORK.value}"), events)
        // The order is kept for a later attempt.
        assertNotNull(PurchaseVerifier.savedRequest())

        // Sent again by billing's init at a later start; the server verifies it.
        events.clear()
        // init picks up the saved order; only the VIP event is expected from this path.
        IapManager.init(app, false)
        waitUntil("the answer") { events.isNotEmpty() }
        assertEquals(listOf("vip true"), events)
        assertNull(PurchaseVerifier.savedRequest())
    }

    @Test
    fun eachVerificationIsSentAsTheUserSignedInAtThatTime() {
        // user A, then a sign-in as B, then a sign-out: the server sees each in turn
        for ((n, uid) in listOf("u-a", "u-b", null).withIndex()) {
            // A null uid signs out; otherwise the user gets token "t-" plus the uid.
            BaseAuthManager.authManager().setCurrentUser(uid?.let { User().apply { this.uid = it; token = "t-$it" } })
            // Token and order id end in the loop index, so the three orders differ; for user B
            // they are token-11 and GPA.3301-0011.
            val order = VerifySubRequest("vip_lifetime", "token-1$n", "$59.99", "GPA.3301-001$n", 1)
            PurchaseVerifier.verifyPurchase(app, order, productDetails("vip_lifetime"), "new", payListener)
            // Each order yields two events, so after pass n (from zero) the list holds 2 × (n +
            // 1).
            waitUntil("the answer") { events.size == 2 * (n + 1) }
            // The uid the server last saw must match the user signed in at the time, or be empty
            // when signed out.
            assertEquals(uid ?: "", StubServer.lastPayUid())
        }
    }
}
