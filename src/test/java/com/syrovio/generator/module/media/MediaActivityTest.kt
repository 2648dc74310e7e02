package com.syrovio.generator.module.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.AppProcess
import com.syrovio.generator.module.aiart.aiArtTab
import com.syrovio.generator.module.aiart.dialog.AiArtSelectPhotoDialog
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.syrovio.generator.module.aiart.waitUntil
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.media.MediaQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valderel.ItemMediaBinding
import java.io.File

/**
 * The AI-art reference photo: the photo dialog's add tile opens the media screen, which lists the
 * device's pictures (LocalMediaLoader on the media store), and the picture chosen there comes back
 * to the dialog and, with "done", to the AI-art tab.
 */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    /** The media store with one picture in the camera folder. */
    class PhotoStore : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           args: Array<out String>?, order: String?): Cursor {
            val photo = File(context!!.cacheDir, "beach.jpg")
            return MatrixCursor(MediaQuery.projection()).apply {
                addRow(arrayOf(7L, photo.path, "image/jpeg", 64, 48, photo.length(), 0L, "Camera", photo.name, 3L, 1_700_000_000L, 0))
            }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun referencePhotoIsChosenFromTheMediaStore() {
        AppProcess.start()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "beach.jpg").apply { writeBytes(ByteArray(64)) }
        Robolectric.setupContentProvider(PhotoStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionNames.storagePermissions)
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
        assertEquals(7L, chosen.id)
        assertEquals(photo.path, chosen.originPath)
    }
}
