package com.syrovio.generator.report

import com.bribeza.base.cache.CacheManager
import com.google.gson.Gson
import com.syrovio.generator.AppProcess
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/**
 * The action log: template events reported as the screens report them are queued and sent in a
 * batch to /client_api/action, in order, with the template's id.
 */
@RunWith(RobolectricTestRunner::class)
class ActionReportTest {

    @Test
    fun eventsAreSentInOrder() {
        AppProcess.start()
        CacheManager.init(RuntimeEnvironment.getApplication()) // the app's cold start does this
        val before = StubServer.actions().size
        val template = AiTemplateResponse(id = "t7")
        ActionReportHandler.onTemplateClick(template, "default")
        ActionReportHandler.onTemplateUse(template)
        ActionReportHandler.onTemplateExport(template)

        waitUntil("the three actions sent") { StubServer.actions().size >= before + 3 }
        val sent = StubServer.actions().drop(before).map { Gson().toJsonTree(it).asJsonObject }
        assertEquals(listOf("tpl_click", "tpl_use", "tpl_export"), sent.map { it["action"].asString })
        assertEquals(listOf("t7", "t7", "t7"), sent.map { it["id"].asString })
    }
}
