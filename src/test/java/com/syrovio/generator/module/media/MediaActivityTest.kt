package com.syrovio.generator.module.media

import androidx.lifecycle.ViewModelProvider
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.module.aiart.aiArtTab
import com.syrovio.generator.module.aiart.chooseReferencePhoto
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val request = chooseReferencePhoto(host, tab)
        assertEquals(MediaActivity::class.java.name, request.component!!.className)

        val chosen = ViewModelProvider(host)[AiArtViewModel::class.java].observeMedia().value!!
        assertEquals(PhotoStore.PHOTO_ID, chosen.id)
        assertEquals(photo.path, chosen.originPath)
    }
}
