package com.bribeza.base.network

import com.bribeza.base.app.BaseConfig
import com.bribeza.base.cache.CacheManager
import com.bribeza.base.installl.bean.InstallCallResponse
import com.bribeza.base.installl.bean.InstallParamsRequest
import com.bribeza.base.network.constants.Api
import com.bribeza.base.task.Task
import com.syrovio.generator.AppProcess
import com.syrovio.generator.base.i18n.constants.ServerUrls
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/**
 * An encrypted, signed request through the base client: the backend stand-in opens it and answers
 * encrypted, and the client reads the answer.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedRequestTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun installReportIsOpenedByTheServerAndItsAnswerIsRead() {
        // what the app's start does: its process (utilcode's provider hands it the application), then
        // storage on this app's files
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication())
        BaseConfig.init("", "x-token", "common-x-token", 0, 0, ServerUrls.currentApiHost(), ServerUrls.currentApiHost(), "", 0, false)
        val request = InstallParamsRequest()
        var answer: Task<InstallCallResponse>? = null

        RequestManager.getInstance().postEncryptedA<InstallCallResponse>(Api.INSTALL, request, InstallCallResponse::class.java) { answer = it }
        waitUntil("the answer") { answer != null }

        assertNotNull(answer)
        assertEquals(0, answer!!.errorCode)
        assertEquals(request.utmSource.ifEmpty { "organic" }, answer!!.result.cnl)
    }
}
