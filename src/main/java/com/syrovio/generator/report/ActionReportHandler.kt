/*
 * Turns inspiration and template click, show, use and export events into report entries and queues
 * them with ActionReportUtil. A click stores its module in the shared currentModule. Use and
 * export take no module argument, so they report under whichever click came last, inspiration or
 * template. Show calls pass their module explicitly and leave currentModule unchanged.
 */
package com.syrovio.generator.report

import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse

object ActionReportHandler {
    private const val TAG = "ActionReportHandler"

    /**
     * Starting value of currentModule, so a use or export before any click reports under this
     * module.
     */
    val DEFAULT_MODULE = "default"

    /** 当前来源；点击时写入，使用/导出上报时沿用 */
    var currentModule: String = DEFAULT_MODULE

    val PRE_CATEGORY = "PreCategory"

    val BOTTOM_LIST = "BottomList"

    val SECOND_LEVEL_LIST = "SecondlevelList"

    val RESULTS_LIST = "ResultsList"

    /**
     * 灵感点击
     * @param inspiration 灵感数据
     * @param module 上报来源模块（见 [DEFAULT_MODULE]/[PRE_CATEGORY]/[SECOND_LEVEL_LIST]/...）
     */
    fun onInspirationClick(inspiration: AiArtInspiration, module: String) {
        // Written before the event is queued so a following use reports this module; template
        // clicks write the same field, so the latest click of either kind wins.
        currentModule = module
        ActionReportUtil.enqueue(
            ActionReportUtil.inspirationAction(
                inspiration, ActionReportUtil.TemplateAction.CLICK, module
            )
        )
    }

    /** 灵感使用 —— 沿用 [currentModule] */
    fun onInspirationUse(inspiration: AiArtInspiration) {
        ActionReportUtil.enqueue(
            ActionReportUtil.inspirationAction(
                inspiration, ActionReportUtil.TemplateAction.USE, currentModule
            )
        )
    }

    /** 模板使用 —— 沿用 [currentModule] */
    fun onTemplateUse(template: AiTemplateResponse) {
        ActionReportUtil.enqueue(
            ActionReportUtil.templateAction(
                template, ActionReportUtil.TemplateAction.USE, currentModule
            )
        )
    }

    /**
     * 灵感曝光
     * @param fromCache true → tpl_show_cache，false → tpl_show
     * @param module 上报来源模块（见 [DEFAULT_MODULE]/[PRE_CATEGORY]/[BOTTOM_LIST]）
     */
    fun onInspirationShow(inspiration: AiArtInspiration, fromCache: Boolean, module: String) {
        // Unlike clicks, an exposure does not touch currentModule, so showing items never changes
        // the module that a later use or export is reported under.
        val action =
            if (fromCache) ActionReportUtil.TemplateAction.SHOW_CACHE else ActionReportUtil.TemplateAction.SHOW
        ActionReportUtil.enqueue(
            ActionReportUtil.inspirationAction(inspiration, action, module)
        )
    }

    /**
     * 模板点击
     * @param module 上报来源模块（见 [DEFAULT_MODULE]/[BOTTOM_LIST]/[RESULTS_LIST]/...）
     */
    fun onTemplateClick(template: AiTemplateResponse, module: String) {
        // For example, after an inspiration click from PreCategory with no template click since, a
        // template export reports PreCategory.
        currentModule = module
        ActionReportUtil.enqueue(
            ActionReportUtil.templateAction(
                template, ActionReportUtil.TemplateAction.CLICK, module
            )
        )
    }

    /** 模板导出 —— 沿用 [currentModule] */
    fun onTemplateExport(template: AiTemplateResponse) {
        // Reads currentModule when the export happens, not when the template was clicked.
        ActionReportUtil.enqueue(
            ActionReportUtil.templateAction(
                template, ActionReportUtil.TemplateAction.EXPORT, currentModule
            )
        )
    }

    /**
     * 模板曝光
     * @param fromCache true → tpl_show_cache，false → tpl_show
     * @param module 上报来源模块（见 [DEFAULT_MODULE]/[BOTTOM_LIST]/[RESULTS_LIST]/...）
     */
    fun onTemplateShow(template: AiTemplateResponse, fromCache: Boolean, module: String) {
        val action =
            if (fromCache) ActionReportUtil.TemplateAction.SHOW_CACHE else ActionReportUtil.TemplateAction.SHOW
        ActionReportUtil.enqueue(
            ActionReportUtil.templateAction(template, action, module)
        )
    }
}
