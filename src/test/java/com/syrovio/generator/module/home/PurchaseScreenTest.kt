package com.syrovio.generator.module.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.AppInitializer
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.bribeza.iap.initializer.YoloIapInitializer
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.purchase.VipInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import valderel.PurchaseBinding
import java.time.Duration

/**
 * The purchase screen of a non-VIP user, as the cold start opens it.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {

    @Before
    fun setUp() {
        StubServer.start()
        CacheManager.init(BaseApplication.appContext)
        // as the app's cold start does: storage and billing come up first
        AppInitializer.getInstance(BaseApplication.appContext).initializeComponent(YoloIapInitializer::class.java)
        VipInfoManager.getInstance().reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPurchase(): Pair<PurchaseActivity, PurchaseBinding> {
        val intent = Intent(BaseApplication.appContext, PurchaseActivity::class.java)
            .putExtra("open_source", "cold_start_app")
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_purchase_container)!!
        return activity to PurchaseBinding.bind(fragment.requireView())
    }

    @Test
    fun buyingWithoutBillingLeavesTheUserUnpaidWithTheConnectingMessage() {
        val (activity, binding) = openPurchase()

        binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_no_net)
        assertEquals(activity.getString(R.string.google_play_service_connecting_tips), toast.text.toString())
        assertFalse(VipInfoManager.getInstance().isVip())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theCloseButtonShowsAfterThreeSecondsAndLeadsFromTheColdStartToHome() {
        val (activity, binding) = openPurchase()
        assertEquals(View.INVISIBLE, binding.ivClose.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.VISIBLE, binding.ivClose.visibility)
        binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            "com.syrovio.generator.module.home.HomeActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
        assertTrue(activity.isFinishing)
    }
}
