package com.syrovio.generator.base.report

/**
 * The screens' short report calls, each on the report it names: funnel steps and main actions
 * (ReportUtil), button clicks, photo uploads, advanced settings and the permission dialog.
 */
object ReportHelper {

    /** A funnel step. */
    fun report(event: String) = ReportUtil.reportFunnel(event)

    /** A main action with its category and an optional label (the template id). */
    fun report(action: String, category: String, label: String? = null) =
        ReportUtil.reportMainAction(action, category, label)

    fun reportEvent(event: String, entrance: String?) = ReportUtil.reportFunnel(event, entrance)

    /** A button click (ClickBtnReport.ACTION_*). */
    fun report(action: Int) = ClickBtnReport.reportClickBtn(action)

    /** A photo upload: started (0), succeeded (1) or failed (2). */
    fun record(action: Int, url: String? = null, duration: Long? = null, error: String? = null) =
        DebugImageUploadReport.reportImageUpload(action, url, duration, error)

    /** The advanced settings of text to image. */
    fun track(action: Int, category: String? = null, use: Int? = null) =
        AdvancedReport.reportAdvanced(action, category, use)

    /** The storage permission dialog: shown (1), granted (2), closed (3). */
    fun reportPermissionDialog(action: Int) = PermissionReport.reportPermission(action)

    fun logEvent(action: Int) = PermissionReport.reportPermission(action)
}
