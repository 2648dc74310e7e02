package com.syrovio.generator.module.templates.bean

/**
 * State of an SD task. The first six are the status codes of v3/sd_task/check; UPLOADING_PIC and
 * REQUESTING are local steps before the task exists and are never sent.
 */
enum class SDTaskStatus(val code: Int) {
    IN_QUEUE(0),
    PROCESSING(1),
    FINISH(2),
    CANCELED(3),
    FAILURE(4),
    FINISH_BUT_CANCEL(5),
    UPLOADING_PIC(-1),
    REQUESTING(-2);

    companion object {
        fun fromCode(code: Int?): SDTaskStatus? = entries.firstOrNull { it.code == code }
    }
}
