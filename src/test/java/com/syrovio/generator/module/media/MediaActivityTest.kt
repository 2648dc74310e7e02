package com.syrovio.generator.module.media

import androidx.lifecycle.ViewModelProvider
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.PhotoStore
import com.syrovio.generator.cache.GalleryCache
import com.syrovio.generator.module.aiart.aiArtTab
import com.syrovio.generator.module.aiart.chooseReferencePhoto
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.task.CheckPeopleGalleryTask
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    /** The face scan the media screen starts goes through the whole batch and keeps its last id. */
    @Test
    fun galleryScanKeepsTheLastIdOfItsBatch() {
        AppProcess.start()
        val app = RuntimeEnvironment.getApplication()
        CacheManager.init(app) // the splash's
        PhotoStore.install().photos = 3
        // the scan runs once per process, and the media screen's other tests have started it
        CheckPeopleGalleryTask::class.java.getDeclaredField("hasStarted").apply { isAccessible = true }.setBoolean(null, false)
        Robolectric.buildActivity(MediaActivity::class.java, MediaActivity.createIntent(app)).setup()
        waitUntil("the batch's last id kept") { GalleryCache.getLastCheckedId() == PhotoStore.PHOTO_ID + 20 }
    }
}
