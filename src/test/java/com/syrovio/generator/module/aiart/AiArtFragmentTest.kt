package com.syrovio.generator.module.aiart

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.adapter.InspirationsAdapter
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import valderel.AiArtInspirationsItemBinding
import java.time.Duration

/**
 * The AI-art tab against the backend stand-in: a blank prompt opens the prompt editor, and an
 * inspiration's "try" fills in its prompt and selects its style.
 */
@RunWith(RobolectricTestRunner::class)
class AiArtFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /** Runs the main looper (and so the app's coroutines) until the condition holds. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    /** The AI-art tab on a plain host, once its styles and inspirations are in. */
    private fun aiArtTab(): Pair<AppCompatActivity, AiArtFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.AppTheme)
        }.setup().get()
        val fragment = AiArtFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("styles and inspirations") {
            (fragment.binding.rvStyle.adapter as AiArtStyleAdapter).items.size > 1 &&
                (fragment.binding.rvInspirations.layoutManager!!.childCount) > 1
        }
        return activity to fragment
    }

    @Test
    fun blankPromptOpensThePromptEditor() {
        val (activity, fragment) = aiArtTab()
        fragment.binding.generate.performClick()

        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PromptInputActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra(PromptInputActivity.EXTRA_IS_BLANK, false))
    }

    @Test
    fun inspirationIsAppliedWithItsStyle() {
        val (_, fragment) = aiArtTab()
        val list = fragment.binding.rvInspirations
        val inspiration = (list.adapter as ConcatAdapter).adapters
            .filterIsInstance<InspirationsAdapter>().single().getItemAt(0)
        AiArtInspirationsItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).btnTry.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(inspiration.prompt, fragment.binding.etPrompt.text.toString())
        val viewModel = ViewModelProvider(fragment.requireActivity())[AiArtViewModel::class.java]
        assertEquals(inspiration.relationStyleId, viewModel.observeStyle().value!!.styleId)
    }
}
