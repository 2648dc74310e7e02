package com.syrovio.generator.base.report

/**
 * The screens' report calls, on ReportUtil: a main action (e_main_action, with its category and an
 * optional label such as the template id) or a funnel step (callback_event with its entrance).
 */
object EventReporter {

    /** A main action; without a category it is a funnel step. */
    fun report(action: String, category: String? = null, label: String? = null) {
        if (category == null) {
            ReportUtil.reportFunnel(action)
        } else {
            ReportUtil.reportMainAction(action, category, label)
        }
    }

    fun reportEvent(action: String, category: String, label: String? = null) = report(action, category, label)

    fun reportWithTemplate(action: String, category: String, label: String?) = report(action, category, label)

    fun logEvent(action: String, category: String) = report(action, category)

    /** A funnel step. */
    fun track(event: String, entrance: String? = null) {
        ReportUtil.reportFunnel(event, entrance)
    }

    fun reportSourceEvent(event: String, entrance: String?) = track(event, entrance)

    /** The purchase screen's outcome: its result code, the time it took, the entrance and page kind. */
    fun reportPurchaseResult(result: Int, duration: Long, source: String?, scene: String?) =
        report("purchase_result_$result", scene ?: "purchase", "$source:$duration")

    fun reportPayError(message: String) = report("pay_error", "purchase", message)
}
