/*
 * Drives ImageDetails under Robolectric for one saved work: a three-byte file in the app's files
 * directory, registered as an exported picture under its file URI, is opened in the details screen
 * and deleted. The first tap on delete only shows MyWorkDeleteDialog, so the file must survive it.
 * The dialog's confirm removes the file, drops the list entry with that URI and finishes the
 * screen.
 */
package com.syrovio.generator.module.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.AppProcess
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.module.mine.ImageDetails
import com.syrovio.generator.view.dialog.MyWorkDeleteDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valderel.DialogMyWorkDeleteBinding
import valderel.ImageDetailActivityBinding
import java.io.File

/**
 * A saved work in its details screen: deleting it asks first, then removes the file and the entry.
 */
@RunWith(RobolectricTestRunner::class)
class WorkDetailsTest {

    @Before
    fun setUp() {
        AppProcess.start()
        // Every test starts from a started AppProcess and a CacheManager on the Robolectric
        // application.
        CacheManager.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun deletingASavedWorkAsksThenRemovesItsFileAndItsEntry() {
        val app = RuntimeEnvironment.getApplication()
        val work = File(app.filesDir, "work.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = Uri.fromFile(work).toString()
        // The entry's URI is the same string the intent carries and the final check looks for, so
        // its removal can be seen.
        ExportAiTemplateListLiveData.addExportTemplate(ExportedPicture(uri, type = 1))

        val intent = Intent(app, ImageDetails::class.java).putExtra("url", uri).putExtra("type", 1)
        val details = Robolectric.buildActivity(ImageDetails::class.java, intent).setup().get()
        ImageDetailActivityBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).delete.performClick()
        // Runs the posted fragment commit so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(work.exists())

        val dialog = details.supportFragmentManager.fragments.filterIsInstance<MyWorkDeleteDialog>().single()
        DialogMyWorkDeleteBinding.bind(dialog.requireView()).confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(work.exists())
        assertTrue(ExportAiTemplateListLiveData.value.orEmpty().none { it.exportUri == uri })
        assertTrue(details.isFinishing)
    }
}
