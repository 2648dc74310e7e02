package com.syrovio.generator.common.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.repository.SdTaskRepository
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.waitUntil
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer
import java.io.File

/**
 * SD tasks through SDTaskViewModel against the stand-in server: upload, create, poll, fake
 * progress, finish, download of the result and its HD version; and a cancelled task.
 */
@RunWith(RobolectricTestRunner::class)
class SdTaskFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val model = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())[SDTaskViewModel::class.java]

    @Before
    fun setUp() {
        StubServer.start()
    }

    /** Runs the main looper (real threads answer the requests) until [done], keeping each state the task shows. */
    private fun runUntil(flow: StateFlow<Resource<SdTaskProgress>>, seen: MutableList<SdTaskProgress>, done: (SdTaskProgress) -> Boolean) =
        waitUntil("the task's state") {
            val value = flow.value.data
            if (value != null && seen.lastOrNull() != value) seen += value
            value != null && done(value)
        }

    @Test
    fun templateTaskRunsFromUploadToDownloadedResult() {
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val template = AiTemplateResponse(id = "101")

        val flow = runBlocking { model.newTemplateTask(photo, template, RadioItem("1:1", 64, 64)) }
        assertNotNull("task created", flow)
        val seen = mutableListOf<SdTaskProgress>()
        runUntil(flow!!, seen) { it.status == SDTaskStatus.FINISH }

        val statuses = seen.map { it.status }.distinct()
        assertEquals(listOf(SDTaskStatus.IN_QUEUE, SDTaskStatus.PROCESSING, SDTaskStatus.FINISH), statuses)
        assertTrue("queue position shown from 1", seen.any { it.status == SDTaskStatus.IN_QUEUE && it.position >= 1 })
        assertTrue("fake progress climbs while processing", seen.any { it.status == SDTaskStatus.PROCESSING && it.progress in 1..99 })
        val url = seen.last().urls.single()

        val target = File(app.cacheDir, "result.png")
        // the download's progress is read from the one it keeps for the URL, made before the download starts
        // (a first read racing the download's own start could make a second one that nothing updates)
        val download = DownloadFileManager.getDownloadInfo(url)
        DownloadFileManager.downloadFile(url, target.absolutePath)
        waitUntil("the download") { download.percent >= 100 }
        val picture = BitmapFactory.decodeFile(target.absolutePath)
        assertEquals(64, picture.width)
        assertEquals(64, picture.height)

        // HD of the result: polled as its own task, shown under the id of the task it came from
        val taskId = seen.last().taskId
        val hd = runBlocking { model.hdTask(url, taskId!!) }!!
        val hdSeen = mutableListOf<SdTaskProgress>()
        runUntil(hd, hdSeen) { it.status == SDTaskStatus.FINISH }
        assertEquals(taskId, hdSeen.last().taskId)
        assertTrue(hdSeen.last().sdTaskId != taskId && hdSeen.last().urls.single() != url)
    }

    @Test
    fun cancelledTaskStopsPollingAndIsCancelledOnTheServer() {
        model.setPrompt("a lighthouse at dusk")
        val flow = runBlocking { model.newSdTask("style-1", RadioItem("1:1", 64, 64), null, null, null) }!!
        val seen = mutableListOf<SdTaskProgress>()
        runUntil(flow, seen) { it.position >= 1 }
        val taskId = flow.value.data!!.taskId!!

        model.cancelSDTask(taskId)
        val cancelledAt = SystemClock.uptimeMillis()
        // ten seconds of the looper's clock (three polls' time, had polling gone on) and the cancel on the server
        waitUntil("the task cancelled on the server") {
            SystemClock.uptimeMillis() - cancelledAt >= 10_000 &&
                runBlocking { SdTaskRepository().getTaskDetail(taskId) }.status == SDTaskStatus.CANCELED.code
        }
        // polling stopped before the server was told: no later check (CANCELED) reaches the screen
        assertEquals(SDTaskStatus.IN_QUEUE, flow.value.data!!.status)
    }
}
