package com.syrovio.generator.module.aiart.bean.response

/**
 * Answer of v3/sd_task/check and sd_task/hd: status is an SDTaskStatus code, pos the queue
 * position, urls the results once finished, videoTimes the video generations left.
 */
data class SDTaskResult(
    val taskId: String? = null,
    val status: Int? = null,
    val pos: Int? = null,
    val urls: List<String>? = null,
    val videoTimes: Int? = null,
)
