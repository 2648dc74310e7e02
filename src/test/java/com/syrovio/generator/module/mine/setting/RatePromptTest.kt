/*
 * Opens Settings, taps the rate row, clicks one star in the popup it shows and lets delayed work
 * run for 500 ms. The popup must then be closed, and a second tap must show no new popup. Each
 * test then reads the activity started: three stars start FeedbackActivity, four open the app's
 * market details URI.
 */
package com.syrovio.generator.module.mine.setting

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Settings' rate row opens the score popup: up to three stars go to feedback, four or more to the
 * app's market page; either way the popup closes and the row prompts no more.
 */
@RunWith(RobolectricTestRunner::class)
class RatePromptTest {

    /**
     * Returns the application's latest popup window, which stays the earlier popup when a tap
     * shows none.
     */
    private fun tapRateRow(settings: SettingsActivity): PopupWindow? {
        val rows = settings.findViewById<RecyclerView>(R.id.list)
        val rate = (rows.adapter as SettingAdapter).getItems().indexOfFirst { it.title == R.string.settings_rate }
        rows.findViewHolderForAdapterPosition(rate)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    }

    private fun rate(star: Int): Intent {
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication()) // the splash's
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = tapRateRow(settings)!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(star).performClick()
        // Runs main-looper tasks due within 500 ms, so a delayed dismissal or start happens before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(popup.isShowing)
        // The same instance means the second tap added no popup.
        assertSame(popup, tapRateRow(settings)) // rated: no new popup
        return shadowOf(settings).nextStartedActivity
    }

    @Test
    fun threeStarsGoToFeedback() {
        assertEquals(FeedbackActivity::class.java.name, rate(R.id.start_three).component?.className)
    }

    @Test
    fun fourStarsOpenTheAppsMarketPage() {
        // Four stars skip feedback and open the market details page for this package id.
        assertEquals(Uri.parse("market://details?id=com.syrovio.generator.ai.moe"), rate(R.id.start_four).data)
    }
}
