package com.syrovio.generator.module.aiart

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.view.dialog.HdPictureDialog
import com.syrovio.generator.waitUntil
import com.telsavio.handler.handler.InterstitialHandler
import databinding.DialogHdPictureBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.awt.image.BufferedImage
import java.net.URL
import javax.imageio.ImageIO

/**
 * The AI-art flows under Robolectric against the backend stand-in: from the AI-art tab to a picture,
 * also with a reference photo from the media store, and HD (the blank prompt and the inspiration
 * are AiArtFragmentTest, the flagged prompt AiArtGenerateActivityTest, the save AiArtSaveTest).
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app reads the photo's pixels
    fun promptWithAReferencePhotoFromTheMediaStoreIsMadeFromThatPhoto() {
        AppProcess.start()
        // the media store's photo: black on the left, white on the right
        val photo = BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
        photo.createGraphics().apply { color = java.awt.Color.WHITE; fillRect(150, 0, 150, 400) }
        ImageIO.write(photo, "png", PhotoStore.install().photo)
        val (host, tab) = aiArtTab()
        chooseReferencePhoto(host, tab)
        ViewModelProvider(host)[AiArtViewModel::class.java].setPrompt("a portrait in the park")
        waitUntil("the prompt") { tab.binding.etPrompt.text.toString() == "a portrait in the park" }
        tab.binding.generate.performClick()

        val (_, result) = generateToResult(shadowOf(host).nextStartedActivityForResult.intent)
        // The stand-in made the picture from the photo (recoloured): dark on the left, light on the right.
        val picture = ImageIO.read(URL(result.arguments!!.getString("resultUrl")!!))
        val left = java.awt.Color(picture.getRGB(picture.width / 4, picture.height / 2))
        val right = java.awt.Color(picture.getRGB(picture.width * 3 / 4, picture.height / 2))
        assertTrue("$left $right", maxOf(left.red, left.green, left.blue) < 100 && minOf(right.red, right.green, right.blue) > 160)
    }

    @Test
    fun hdReplacesThePicture() {
        val (_, result) = generateToResult(generateIntent("a quiet lake"))
        val resultUrl = result.arguments!!.getString("resultUrl")
        result.binding.hdPicture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = result.childFragmentManager.fragments.filterIsInstance<HdPictureDialog>().single()
        // A non-VIP user is offered an ad or pro: watching the ad starts HD.
        val offer = DialogHdPictureBinding.bind(dialog.requireView())
        assertTrue(offer.watchAd.isShown && offer.goPro.isShown && !offer.confirm.isShown)
        waitUntil("the ad loaded") { InterstitialHandler.hasAnyAd(result.requireContext()) }
        offer.watchAd.performClick()

        waitUntil("the HD picture") { result.binding.hdIndicator.isShown && result.binding.cover.drawable != null }
        val hd = result.javaClass.getDeclaredField("hdUrl").apply { isAccessible = true }.get(result) as String
        assertNotEquals(resultUrl, hd)
        val picture = ImageIO.read(URL(hd))
        val first = ImageIO.read(URL(resultUrl))
        assertEquals(first.width * 2, picture.width)
    }
}
