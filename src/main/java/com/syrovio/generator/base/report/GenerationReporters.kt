package com.syrovio.generator.base.report

/**
 * The generation screens' funnel reports, on ReportUtil's funnel: a generation step or result with
 * the template's cover (and, for a failure, its message), the progress step or result of a task,
 * and the stage a generation has reached.
 */
object GenerationReporter {
    fun reportStep(step: Int, cover: String) {
        ReportUtil.reportFunnel("generation_step_$step", cover)
    }

    fun reportResult(result: Int, cover: String, message: String) {
        ReportUtil.reportFunnel("generation_result_$result", "$cover $message")
    }
}

object ProgressReporter {
    fun reportStep(step: Int) {
        ReportUtil.reportFunnel("progress_step_$step")
    }

    fun reportResult(result: Int, taskId: String?) {
        ReportUtil.reportFunnel("progress_result_$result", taskId)
    }
}

object StageReporter {
    fun reportStage(stage: Int) {
        ReportUtil.reportFunnel("generation_stage_$stage")
    }
}
