package com.syrovio.generator.module.aiart

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.widget.YoloTextView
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
 * "More inspirations" from the AI-art tab against the backend stand-in: the screen shows "For you"
 * and then the server's inspiration categories as its tabs.
 */
@RunWith(RobolectricTestRunner::class)
class InspirationsActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun moreInspirationsShowsTheServerCategoriesAsTabs() {
        val (activity, fragment) = aiArtTab()
        fragment.binding.btnInspirationMore.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(InspirationsActivity::class.java, intent).setup().get()
        val tabs = screen.binding.tabLayout
        waitUntil("the category tabs") { tabs.tabCount > 1 }

        val names = (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<YoloTextView>(R.id.tabName).text.toString()
        }
        assertEquals(listOf(screen.getString(R.string.for_you), "Landscape", "Animals", "People"), names)
    }
}
