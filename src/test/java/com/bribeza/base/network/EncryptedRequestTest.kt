package com.bribeza.base.network

import android.os.Looper
import com.bribeza.base.app.BaseConfig
import com.bribeza.base.cache.CacheManager
import com.bribeza.base.installl.bean.InstallCallResponse
import com.bribeza.base.installl.bean.InstallParamsRequest
import com.bribeza.base.network.constants.Api
import com.bribeza.base.task.Task
import com.blankj.utilcode.util.Utils
import com.syrovio.generator.base.i18n.constants.ServerUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // what the app's start does: storage on this app's files; utilcode's own provider (library
        // manifests are not merged here) hands it the application
        CacheManager.init(RuntimeEnvironment.getApplication())
        Utils.init(RuntimeEnvironment.getApplication())
        BaseConfig.init("", "x-token", "common-x-token", 0, 0, ServerUrls.currentApiHost(), ServerUrls.currentApiHost(), "", 0, false)
        val request = InstallParamsRequest()
        var answer: Task<InstallCallResponse>? = null

        RequestManager.getInstance().postEncryptedA<InstallCallResponse>(Api.INSTALL, request, InstallCallResponse::class.java) { answer = it }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer != null) break
            Thread.sleep(50)
        }

        assertNotNull(answer)
        assertEquals(0, answer!!.errorCode)
        assertEquals(request.utmSource.ifEmpty { "organic" }, answer!!.result.cnl)
    }
}
