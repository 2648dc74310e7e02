package com.syrovio.generator.module.templates.bean

/**
 * One SD task as a screen shows it: the polled status, queue position and result urls, the fake
 * progress, and the local picture and its uploaded url. For an HD task, taskId is the task it
 * was made from and sdTaskId the HD task. time is when the task was made, then when it started
 * processing.
 */
data class SdTaskProgress(
    val taskId: String? = null,
    val sdTaskId: String? = null,
    val status: SDTaskStatus = SDTaskStatus.IN_QUEUE,
    val position: Int = 0,
    val urls: List<String> = emptyList(),
    val time: Long = System.currentTimeMillis(),
    val progress: Int = 0,
    val path: String? = null,
    val resultUrl: String? = null,
)
