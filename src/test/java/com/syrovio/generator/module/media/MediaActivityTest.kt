package com.syrovio.generator.module.media

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.module.aiart.aiArtTab
import com.syrovio.generator.module.aiart.dialog.AiArtSelectPhotoDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valderel.ItemMediaBinding

/**
 * The AI-art reference photo: the photo dialog's add tile opens the media screen, which lists the
 * device's pictures (LocalMediaLoader on the media store), and the picture chosen there comes back
 * to the dialog and, with "done", to the AI-art tab.
 */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    @Test
    fun referencePhotoIsChosenFromTheMediaStore() {
        AppProcess.start()
        val photo = PhotoStore.install().photo
        val (host, tab) = aiArtTab()
        tab.binding.selectPhoto.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<AiArtSelectPhotoDialog>().single()
        // The add tile comes first in the dialog's photo row.
        dialog.binding.rvPhoto.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(MediaActivity::class.java.name, request.component!!.className)

        val screen = Robolectric.buildActivity(MediaActivity::class.java, request).setup().get()
        var pictures: RecyclerView? = null
        waitUntil("the picture listed") {
            pictures = screen.supportFragmentManager.fragments.filterIsInstance<MediaFragment>()
                .firstOrNull { it.view != null }?.binding?.recyclerView
            // After the camera tile
            pictures?.findViewHolderForAdapterPosition(1) != null
        }
        ItemMediaBinding.bind(pictures!!.findViewHolderForAdapterPosition(1)!!.itemView).image.performClick()
        waitUntil("the media screen closed") { screen.isFinishing }
        shadowOf(host).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = ViewModelProvider(host)[AiArtViewModel::class.java].observeMedia().value!!
        assertEquals(PhotoStore.PHOTO_ID, chosen.id)
        assertEquals(photo.path, chosen.originPath)
    }
}
