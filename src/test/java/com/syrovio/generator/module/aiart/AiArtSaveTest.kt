package com.syrovio.generator.module.aiart

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.view.dialog.SavePictureDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import valderel.AiArtResultBinding
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The AI-art jobs under Robolectric against the backend stand-in: from the AI-art tab to a picture,
 * HD and a save (the blank prompt and the inspiration are AiArtFragmentTest, the flagged prompt
 * AiArtGenerateActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class AiArtSaveTest {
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveWritesThePictureToTheGalleryWithTheWatermark() {
        val (activity, result) = generateToResult(generateIntent("a field of sunflowers"))
        val resultUrl = result.arguments!!.getString("resultUrl")!!
        AiArtResultBinding.bind(result.requireView()).save.performClick()
        waitUntil("the saved picture") { result.childFragmentManager.fragments.any { it is SavePictureDialog } }

        val inserted = shadowOf(activity.contentResolver).insertStatements
            .single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertNotNull((inserted.contentValues as ContentValues).getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        val saved = ImageIO.read(AppDirs.myWorkDir().listFiles()!!.single())
        val picture = ImageIO.read(URL(resultUrl))
        assertEquals(picture.width, saved.width)
        // The watermark is drawn at (14, 11); far from it the picture is untouched.
        val inMark = (14 until saved.width * 32 / 100).any { x -> saved.getRGB(x, 12) != picture.getRGB(x, 12) }
        assertTrue("watermark drawn", inMark)
        assertEquals(picture.getRGB(picture.width - 1, picture.height - 1), saved.getRGB(saved.width - 1, saved.height - 1))
    }
}
