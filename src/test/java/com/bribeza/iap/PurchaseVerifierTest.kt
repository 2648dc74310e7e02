package com.bribeza.iap

import com.android.billingclient.api.ProductDetails
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.listener.OnResultListener
import com.bribeza.iap.server.request.VerifySubRequest
import com.syrovio.generator.ai.moe.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
    private val order = VerifySubRequest("ai_art_vip_lifetime", "token-1", "$59.99", "GPA.3301-0001", 1)

    @Before
    fun setUp() {
        System.setProperty("app.server", IapTestServer.url)
        IapConfig.configure("", "", "", R.raw.neomoe_business, "", "", R.raw.neomoe_common)
        PurchaseVerifier.addBoolListener(vipListener)
    }

    @After
    fun tearDown() = PurchaseVerifier.removeBoolListener(vipListener)

    @Test
    fun aTokenErrorDropsTheOrderAndTheUserStaysUnpaid() {
        IapTestServer.payCode = 81
        PurchaseVerifier.verifyPurchase(app, order, productDetails("ai_art_vip_lifetime"), "new", payListener)
        waitFor { events.size == 2 }
        assertEquals(listOf("vip false", "verified ${PurchaseVerifyError.IAP_TOKEN_ERROR.value}"), events)
        assertNull(PurchaseVerifier.savedRequest())
    }

    @Test
    fun anOrderTheServerDidNotTakeIsKeptAndSentAgainLater() {
        IapTestServer.payCode = 99
        PurchaseVerifier.verifyPurchase(app, order, productDetails("ai_art_vip_lifetime"), "new", payListener)
        waitFor { events.size == 2 }
        assertEquals(listOf("vip false", "verified ${PurchaseVerifyError.ERROR.value}"), events)
        assertNotNull(PurchaseVerifier.savedRequest())

        // Sent again on a later start; 82 (already verified) counts as paid.
        IapTestServer.payCode = 82
        events.clear()
        PurchaseVerifier.verifyOldPurchase(app)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("vip true"), events)
        assertNull(PurchaseVerifier.savedRequest())
    }
}
