/*
 * Stops the task's polling job, removes it from taskJobs, then cancels it in the repository;
 * runCatching swallows any failure.
 */
package com.syrovio.generator.common.viewmodel

import kotlinx.coroutines.Job

/**
 * 取消 SD 任务：先终止轮询，再清理任务状态，最后通知服务端。
 */
internal suspend fun SDTaskViewModel.cancelSdTask(job: Job?, taskId: String) {
    runCatching {
        job?.cancel()
        taskJobs.remove(taskId)
        sdTaskRepository.cancelTask(taskId)
    }
}
