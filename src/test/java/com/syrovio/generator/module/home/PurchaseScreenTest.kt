/*
 * Opens PurchaseActivity as the cold start does, with open_source set to cold_start_app, for a
 * user reset to non-VIP. It checks three things: buying without a billing connection, the server's
 * plans and the video page's credit pack, and the delayed close button leading to Home. setUp
 * starts the stub server, initializes the cache and the billing component, resets the VIP state
 * and then idles the looper, so that posted work has run before any screen opens.
 */
package com.syrovio.generator.module.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.AppInitializer
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.bribeza.iap.initializer.YoloIapInitializer
import com.syrovio.generator.AppProcess
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.common.AppInitializer as AppStart
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.module.purchase.VideoPurchaseActivity
import com.syrovio.generator.module.purchase.adapter.SubscriptionBAdapter
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.waitUntil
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
import databinding.ItemVideoPurchaseBinding
import valderel.PurchaseBinding
import valderel.VideoPurchaseItemBinding
import java.time.Duration

/**
 * The purchase screen of a non-VIP user, as the cold start opens it, and the video purchase page.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {

    @Before
    fun setUp() {
        StubServer.start()
        CacheManager.init(BaseApplication.appContext)
        // as the app's cold start does: storage and billing come up first
        AppInitializer.getInstance(BaseApplication.appContext).initializeComponent(YoloIapInitializer::class.java)
        // Resetting here makes each test start as a non-VIP user, whatever an earlier test left in
        // the shared manager.
        VipInfoManager.getInstance().reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPurchase(): Pair<PurchaseActivity, PurchaseBinding> {
        val intent = Intent(BaseApplication.appContext, PurchaseActivity::class.java)
            .putExtra("open_source", "cold_start_app")
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The purchase UI sits in the fragment inside fl_purchase_container, so the binding is
        // taken from that fragment's view.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_purchase_container)!!
        return activity to PurchaseBinding.bind(fragment.requireView())
    }

    @Test
    fun buyingWithoutBillingLeavesTheUserUnpaidWithTheConnectingMessage() {
        val (activity, binding) = openPurchase()

        binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The toast carries a custom view, so its text is read from the tv_no_net TextView inside
        // it.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_no_net)
        assertEquals(activity.getString(R.string.google_play_service_connecting_tips), toast.text.toString())
        assertFalse(VipInfoManager.getInstance().isVip())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theServersPlansAreListedWithTheirTitlesAndTheVideoPageWithItsCreditPacks() {
        AppProcess.start()
        // The plans list is expected to fill only after this start has run.
        AppStart.init(BaseApplication.appContext) // the splash's start: billing fetches the server's plans
        val (_, binding) = openPurchase()
        val plans = binding.rvPurchaseList
        // The wait ends only when the product ids arrive in this exact order, so row index 1 below
        // is the yearly plan.
        waitUntil("the server's plans") {
            (plans.adapter as SubscriptionBAdapter).data.map { it.productId } == listOf("vip_weekly", "vip_yearly", "vip_lifetime")
        }
        val rows = (0 until 3).map { VideoPurchaseItemBinding.bind(plans.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("Weekly", "Yearly", "Lifetime"), rows.map { it.tvTitle.text.toString() })
        assertEquals("3 days free", rows[1].count.text.toString())

        // the video purchase page lists the same config's holiday group: "50 AI Credits" for $39.99
        val video = Robolectric.buildActivity(VideoPurchaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pack = ItemVideoPurchaseBinding.bind(video.binding.rvPurchaseList.findViewHolderForAdapterPosition(0)!!.itemView)
        // The pack title is split over two text views, a prefix and the AI part, which are joined
        // here before the comparison.
        assertEquals("50 AI Credits", pack.prefixTitle.text.toString() + pack.aiTitle.text)
        assertEquals("$39.99", pack.tvDiscount.text.toString())
    }

    @Test
    fun theCloseButtonShowsAfterThreeSecondsAndLeadsFromTheColdStartToHome() {
        val (activity, binding) = openPurchase()
        assertEquals(View.INVISIBLE, binding.ivClose.visibility)

        // Four seconds of virtual time pass on the main looper, one more than the three-second
        // delay, so the posted reveal of the close button has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.VISIBLE, binding.ivClose.visibility)
        binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            "com.syrovio.generator.module.home.HomeActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
        // The close both starts Home and finishes the purchase screen.
        assertTrue(activity.isFinishing)
    }
}
