package com.syrovio.generator.module.templates

import com.syrovio.generator.common.EventBus
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.ItemShowDetector
import com.syrovio.generator.util.purchase.VipInfoManager

/** The Templates tab's names for the event bus's stream and the VIP state (see TemplatesFragment). */
fun EventBus.events() = events

fun VipInfoManager.Companion.get() = getInstance()

fun VipInfoManager.vipLiveData() = vipLiveData

/** The tab's show reports; the for-you list under the categories reports as ActionReportHandler.BOTTOM_LIST. */
fun ActionReportHandler.reportTemplateShow(template: AiTemplateResponse, fromCache: Boolean, module: String) =
    onTemplateShow(template, fromCache, module)

fun ItemShowDetector.setThreshold(percent: Int) {
    threshold = percent
}

fun ItemShowDetector.setOnlyOnce(once: Boolean) {
    isReportOnce = once
}

/** The detector logs nothing, so there is nothing to switch. */
fun ItemShowDetector.setLogEnabled(enabled: Boolean) {}
