/*
 * Calls the app's Retrofit clients against StubServer, which is started once for the class. Each
 * request object is wrapped by RequestContent.create. unwrap() either returns the answer's payload
 * or throws ResponseErrorException, and the third test relies on that. The first test polls a
 * text-to-image task to FINISH and decodes its picture, and the second puts bytes to a signed
 * upload URL and reads them back from the access URL.
 */
package com.syrovio.generator.http

import com.syrovio.generator.http.exception.ResponseErrorException
import com.syrovio.generator.module.aiart.bean.response.SDTaskResult
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.util.unwrap
import kotlinx.coroutines.runBlocking
import model.SDTaskParams
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer
import zaltevo.CheckSdTaskParams
import zaltevo.UploadPhotoParams
import javax.imageio.ImageIO

/**
 * The app's Retrofit clients against the backend stand-in: an SD task polled to its picture, an
 * upload read back, and an error answer reaching the caller.
 */
@RunWith(RobolectricTestRunner::class)
class AiArtApiClientTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * JUnit makes a new instance for each test, so this field is built after the class-level
     * server start.
     */
    private val api = AiArtApiClient.getAiArtServices()

    @Test
    fun txt2imgTaskIsQueuedThenRunsThenFinishesWithItsPicture() = runBlocking {
        // imageScale is width*height, so "64*48" must come back as a 64 x 48 picture.
        val params = SDTaskParams(prompt = "a red fox in the snow", kind = SdTaskType.TXT2IMG.toString(), imageScale = "64*48")
        val taskId = api.getSdTaskNew(RequestContent.create(params)).unwrap().task!!.taskId!!

        val seen = mutableListOf<SDTaskStatus?>()
        var result: SDTaskResult
        // Polls until FINISH or five answers. With queue, processing and finish the loop stops
        // after three polls; a task that never finishes leaves five statuses and fails the list
        // comparison.
        do {
            result = api.getV3SdTaskCheck(RequestContent.create(CheckSdTaskParams(taskId))).unwrap()
            seen += SDTaskStatus.fromCode(result.status)
        } while (result.status != SDTaskStatus.FINISH.code && seen.size < 5)

        assertEquals(listOf(SDTaskStatus.IN_QUEUE, SDTaskStatus.PROCESSING, SDTaskStatus.FINISH), seen)
        val png = FileServiceClient.getFileServices().download(result.urls!!.single())!!.bytes()
        val picture = ImageIO.read(png.inputStream())
        assertEquals(64, picture.width)
        assertEquals(48, picture.height)
    }

    @Test
    fun uploadedPhotoIsServedAtItsAccessUrl() = runBlocking {
        val urls = api.getSignedUrl(RequestContent.create(UploadPhotoParams("sd_task", ".png"))).unwrap()
        val photo = byteArrayOf(1, 2, 3, 4, 5)

        // execute() runs the PUT synchronously; only the status is checked, and the bytes are then
        // fetched from the access URL.
        val put = PlainFileServiceClient.getFileServices().upload(urls.uploadUrl, photo.toRequestBody()).execute()

        assertTrue(put.isSuccessful)
        assertArrayEquals(photo, PlainFileServiceClient.getFileServices().download(urls.accessUrl)!!.bytes())
    }

    @Test
    fun errorAnswerReachesTheCallerAsResponseErrorException() = runBlocking {
        val answer = api.getV3SdTaskCheck(RequestContent.create(CheckSdTaskParams("no-such-task")))!!

        // If unwrap does not throw, exceptionOrNull is null and the cast itself fails the test.
        val error = runCatching { answer.unwrap() }.exceptionOrNull() as ResponseErrorException

        // The exception's state() must be the error field of the raw answer.
        assertEquals(answer.error, error.state())
        assertTrue(error.error().isNotEmpty())
    }
}
