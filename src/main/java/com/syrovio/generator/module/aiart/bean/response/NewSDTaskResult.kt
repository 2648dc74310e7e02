package com.syrovio.generator.module.aiart.bean.response

/**
 * Answer of sd_task/new: the created task (null when none was made) and the server's VIP flag,
 * 1 for VIP.
 */
data class NewSDTaskResult(
    val task: Task? = null,
    val isVip: Int? = null,
) {
    data class Task(val taskId: String? = null)
}
