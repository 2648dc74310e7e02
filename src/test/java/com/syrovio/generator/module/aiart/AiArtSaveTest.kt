/*
 * Runs a generation to its result screen, presses save and compares what reached the gallery with
 * the stub server's picture. The stub server starts once for the class, since generateToResult
 * talks to it, and native graphics mode gives the saved file real pixels to compare.
 */
package com.syrovio.generator.module.aiart

import android.content.ContentValues
import android.provider.MediaStore
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.view.dialog.SavePictureDialog
import com.syrovio.generator.waitUntil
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
import javax.imageio.ImageIO

/**
 * The AI-art flows under Robolectric against the backend stand-in: from the AI-art tab to a picture,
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveWritesThePictureToTheGalleryWithTheWatermark() {
        val (activity, result) = generateToResult(generateIntent("a field of sunflowers"))
        val resultUrl = result.arguments!!.getString("resultUrl")!!
        AiArtResultBinding.bind(result.requireView()).save.performClick()
        waitUntil("the saved picture") { result.childFragmentManager.fragments.any { it is SavePictureDialog } }

        // Exactly one insert into the external images table is expected; single fails on zero or
        // on several.
        val inserted = shadowOf(activity.contentResolver).insertStatements
            .single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertNotNull((inserted.contentValues as ContentValues).getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        val saved = ImageIO.read(AppDirs.myWorkDir().listFiles()!!.single())
        val picture = ImageIO.read(URL(resultUrl))
        assertEquals(picture.width, saved.width)
        // The watermark is drawn at (14, 11); far from it the picture is untouched.
        val inMark = (14 until saved.width * 32 / 100).any { x -> saved.getRGB(x, 12) != picture.getRGB(x, 12) }
        assertTrue("watermark drawn", inMark)
        // The bottom-right pixel must match the source, so the mark stays in its corner.
        assertEquals(picture.getRGB(picture.width - 1, picture.height - 1), saved.getRGB(saved.width - 1, saved.height - 1))
    }
}
