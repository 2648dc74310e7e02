/*
 * Drives the AI-art tab and its dialogs against StubServer, which is started once for the class.
 * Most tests get the activity and fragment from aiArtTab() and click views through the fragment's
 * binding. They then read what was started from the activity's shadow or from the child fragment
 * manager. An inspiration counts as applied when, after the main looper idles, the prompt field
 * shows its prompt and the activity-scoped AiArtViewModel holds its style id. Inspirations are
 * read from the one InspirationsAdapter inside the list's ConcatAdapter, by the same index as the
 * row clicked. The generate dialog is shown on a bare themed AppCompatActivity. The inspirations
 * screen is built from the intent the tab started and checked once its tabs arrive from the
 * server.
 */
package com.syrovio.generator.module.aiart

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.module.aiart.adapter.InspirationsAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.dialog.AiArtGenerateDialog
import com.syrovio.generator.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.waitUntil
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

/**
 * The AI-art tab against the backend stand-in: a blank prompt opens the prompt editor, and an
 * inspiration's "try" fills in its prompt and selects its style, and so does the "try" of the
 * full-screen preview that tapping its card opens; "more inspirations" shows "For you" and then the
 * server's inspiration categories as its tabs.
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

    @Test
    fun blankPromptOpensThePromptEditor() {
        val (activity, fragment) = aiArtTab()
        fragment.binding.generate.performClick()

        // The editor is started for a result, and a blank prompt must set EXTRA_IS_BLANK to true.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PromptInputActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra(PromptInputActivity.EXTRA_IS_BLANK, false))
    }

    @Test
    fun inspirationIsAppliedWithItsStyle() {
        val (_, fragment) = aiArtTab()
        // The index inside InspirationsAdapter is compared with the RecyclerView's adapter
        // position, which matches only while that adapter is first in the ConcatAdapter.
        val inspiration = inspirationAt(fragment, 0)
        // findViewHolderForAdapterPosition gives null if the row is not laid out, and !! then
        // fails the test.
        AiArtInspirationsItemBinding.bind(fragment.binding.rvInspirations.findViewHolderForAdapterPosition(0)!!.itemView)
            .btnTry.performClick()

        assertApplied(fragment, inspiration)
    }

    @Test
    fun inspirationCardOpensItsPreviewWhoseTryAppliesIt() {
        val (_, fragment) = aiArtTab()
        val inspiration = inspirationAt(fragment, 1)
        fragment.binding.rvInspirations.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The preview is added to the child fragment manager later, so it is polled for instead of
        // read straight after the click.
        waitUntil("the preview") {
            fragment.childFragmentManager.fragments.any { it is AiArtListInspirationPreviewDialog }
        }
        val preview = fragment.childFragmentManager.fragments
            .filterIsInstance<AiArtListInspirationPreviewDialog>().single()
        // The preview must show the same prompt as the clicked card before its button is pressed.
        assertEquals(inspiration.prompt, preview.binding.content.text.toString())
        preview.binding.use.performClick()

        assertApplied(fragment, inspiration)
    }

    /**
     * single() fails if the ConcatAdapter holds no InspirationsAdapter or more than one.
     */
    private fun inspirationAt(fragment: AiArtFragment, position: Int): AiArtInspiration =
        (fragment.binding.rvInspirations.adapter as ConcatAdapter).adapters
            .filterIsInstance<InspirationsAdapter>().single().getItemAt(position)

    /** The tab shows the inspiration's prompt and has its style selected. */
    private fun assertApplied(fragment: AiArtFragment, inspiration: AiArtInspiration) {
        // Lets posted updates to the prompt field and the style reach the views and the view
        // model.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(inspiration.prompt, fragment.binding.etPrompt.text.toString())
        // Reads the view model scoped to the activity, so the style the fragment applied must be
        // published at that scope.
        val viewModel = ViewModelProvider(fragment.requireActivity())[AiArtViewModel::class.java]
        assertEquals(inspiration.relationStyleId, viewModel.observeStyle().value!!.styleId)
    }

    @Test
    fun generateDialogWithoutAStyleStartsTheGenerateScreen() {
        // The theme is set before setup so that AppCompat views in the dialog inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.AppTheme)
        }.setup().get()
        // The inspiration carries only a prompt and no style.
        val dialog = AiArtGenerateDialog.newInstance(AiArtInspiration(prompt = "a red fox"))
        dialog.showDialog(activity.supportFragmentManager, null)
        // The first idle lets the dialog create its view, and the second lets the click start the
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.generate.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AiArtGenerateActivity::class.java.name, intent?.component?.className)
    }

    @Test
    fun moreInspirationsShowsTheServerCategoriesAsTabs() {
        val (activity, fragment) = aiArtTab()
        fragment.binding.btnInspirationMore.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(InspirationsActivity::class.java, intent).setup().get()
        val tabs = screen.binding.tabLayout
        // The first tab is local and the rest come from the server's answer, so the test waits for
        // more than one.
        waitUntil("the category tabs") { tabs.tabCount > 1 }

        val names = (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<YoloTextView>(R.id.tabName).text.toString()
        }
        // "For you" comes first, then the server's categories in the order the server sends them.
        assertEquals(listOf(screen.getString(R.string.for_you), "Landscape", "Animals", "People"), names)
    }
}
