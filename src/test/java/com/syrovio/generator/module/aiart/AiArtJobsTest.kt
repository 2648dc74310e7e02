package com.syrovio.generator.module.aiart

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.view.dialog.HdPictureDialog
import databinding.DialogHdPictureBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The AI-art jobs under Robolectric against the backend stand-in: from the AI-art tab to a picture,
 * and HD (the blank prompt and the inspiration are AiArtFragmentTest, the flagged prompt
 * AiArtGenerateActivityTest, the save src/test/pending/.../AiArtSaveTest).
 */
@RunWith(RobolectricTestRunner::class)
class AiArtJobsTest {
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

    /** AiArtGenerateActivity started with what the AI-art tab sends, run to its result screen. */
    private fun generateToResult(intent: Intent): Pair<AiArtGenerateActivity, AiArtResultFragment> {
        val activity = Robolectric.buildActivity(AiArtGenerateActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        waitUntil("the result screen") {
            host.navController.currentDestination?.id == R.id.aiArtResultFragment
        }
        val result = host.childFragmentManager.primaryNavigationFragment as AiArtResultFragment
        waitUntil("the picture") { result.binding.cover.drawable != null }
        return activity to result
    }

    private fun generateIntent(prompt: String): Intent {
        val (activity, fragment) = aiArtTab()
        ViewModelProvider(activity)[AiArtViewModel::class.java].setPrompt(prompt)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.generate.performClick()
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun promptWithStyleAndRatioIsGeneratedToTheServersPicture() {
        val (activity, fragment) = aiArtTab()
        val viewModel = ViewModelProvider(activity)[AiArtViewModel::class.java]
        val styles = (fragment.binding.rvStyle.adapter as AiArtStyleAdapter)
        val anime = styles.items.first { it.name == "Anime" }
        styles.select(anime)
        val ratio = viewModel.getAspectRatios().last()
        viewModel.selectRatio(ratio)
        viewModel.setPrompt("a castle on a hill")
        waitUntil("the prompt") { fragment.binding.etPrompt.text.toString() == "a castle on a hill" }

        fragment.binding.generate.performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AiArtGenerateActivity::class.java.name, intent.component!!.className)

        val (generate, result) = generateToResult(intent)
        // The style's own prompt goes before the user's text, and the ratio goes with the task.
        assertEquals("${anime.prompt},a castle on a hill", generate.prompt)
        assertEquals(anime.styleId, generate.styleId)
        assertEquals(ratio, generate.ratio)
        // The stand-in computes the picture at the task's ratio.
        val picture = ImageIO.read(URL(result.arguments!!.getString("resultUrl")!!))
        assertEquals(ratio.w, picture.width)
        assertEquals(ratio.h, picture.height)
    }

    @Test
    fun hdReplacesThePicture() {
        val (_, result) = generateToResult(generateIntent("a quiet lake"))
        val resultUrl = result.arguments!!.getString("resultUrl")
        result.binding.hdPicture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = result.childFragmentManager.fragments.filterIsInstance<HdPictureDialog>().single()
        // For a non-VIP user the dialog's confirm starts HD.
        DialogHdPictureBinding.bind(dialog.requireView()).confirm.performClick()

        waitUntil("the HD picture") { result.binding.hdIndicator.isShown && result.binding.cover.drawable != null }
        val hd = result.javaClass.getDeclaredField("hdUrl").apply { isAccessible = true }.get(result) as String
        assertNotEquals(resultUrl, hd)
        val picture = ImageIO.read(URL(hd))
        val first = ImageIO.read(URL(resultUrl))
        assertEquals(first.width * 2, picture.width)
    }
}
