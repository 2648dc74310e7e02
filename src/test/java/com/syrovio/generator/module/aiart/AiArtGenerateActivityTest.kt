/*
 * Drives AiArtGenerateActivity under Robolectric against the stub server, which must be running
 * before any activity is built, with a prompt the moderation check flags. The test waits for the
 * activity to finish on its own, then reads the last intent it started to check that it goes to
 * the purchase screen with the matching open source.
 */
package com.syrovio.generator.module.aiart

import org.robolectric.RuntimeEnvironment
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The generate screen against the backend stand-in: a prompt the moderation check flags sends a
 * non-VIP user to the purchase screen, and no task is made.
 */
@RunWith(RobolectricTestRunner::class)
class AiArtGenerateActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun flaggedPromptSendsANonVipUserToPurchase() {
        val intent = AiArtGenerateActivity.createIntent(
            RuntimeEnvironment.getApplication(),
            "kill the dragon", RadioItem.square640(), "s1", null, null, null, null
        )
        val activity = Robolectric.buildActivity(AiArtGenerateActivity::class.java, intent).setup().get()
        // The moderation answer arrives asynchronously, so the activity finishing is the signal
        // that the screen has acted on it.
        waitUntil("the moderation answer") { activity.isFinishing }

        val purchase = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, purchase.component!!.className)
        assertEquals("txt2img_nsfw_limit", purchase.getStringExtra("open_source"))
    }
}
