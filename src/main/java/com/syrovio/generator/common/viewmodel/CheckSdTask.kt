/*
 * Fetches one task's detail from the repository and publishes it to that task's flow in taskFlows
 * as a Resource: loading while queued or processing, success when finished, and error when
 * canceled or failed. Terminal states go through finishTask, which cancels the polling job,
 * removes the task from taskJobs and taskFlows, and signals stateEvents. Any exception is caught
 * by runCatching, so a failed check emits nothing.
 */
package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Job

import com.syrovio.generator.ai.moe.R

/**
 * 查询 SD 任务：
 * 1.用 taskId 查详情；2.必要时刷新公共数据；3.把返回的状态映射成页面能直接消费的 Resource；
 * 4.完成时统一走终态收口。
 */
internal suspend fun SDTaskViewModel.checkSdTask(type: SdTaskType, taskId: String, sdTaskId: String) {
    runCatching {
        val isHdTask = type == SdTaskType.HD_PICTURE
        val result = sdTaskRepository.getTaskDetail(taskId)
        // A task already removed by finishTask has no flow, so a late check stops here without
        // emitting.
        val flow = taskFlows[taskId] ?: return@runCatching
        val currentItem = flow.value?.data ?: return@runCatching
        val job = taskJobs[taskId]
        val preStatus = currentItem.status
        val newStatus = SDTaskStatus.fromCode(result.status)!!
        // A null, zero or negative queue position becomes 1; for example, pos 0 is shown as 1.
        val pos = result.pos?.takeIf { it > 0 } ?: 1
        val now = System.currentTimeMillis()
        // The start time resets to now only on the first move into PROCESSING; otherwise the
        // stored time is kept.
        val startTime = if (preStatus == SDTaskStatus.PROCESSING || newStatus != SDTaskStatus.PROCESSING) {
            currentItem.time
        } else {
            now
        }
        // 高清任务：taskId 取 sdTaskId（原任务），sdTaskId 取 taskId（高清任务）
        val newItem = currentItem.copy(
            taskId = if (isHdTask) sdTaskId else taskId,
            sdTaskId = if (isHdTask) taskId else null,
            status = newStatus,
            position = pos,
            urls = result.urls ?: emptyList(),
            time = startTime,
        )
        val state = when (result.status) {
            SDTaskStatus.IN_QUEUE.code, SDTaskStatus.PROCESSING.code ->
                Resource.loading(newItem)

            SDTaskStatus.FINISH.code -> {
                finishTask(job, taskId)
                Resource.success(newItem)
            }

            SDTaskStatus.CANCELED.code -> {
                finishTask(job, taskId)
                Resource.error("", newItem)
            }

            SDTaskStatus.FAILURE.code -> {
                finishTask(job, taskId)
                Resource.error(
                    BaseApplication.appContext
                        .getString(R.string.server_error),
                    newItem
                )
            }

            SDTaskStatus.FINISH_BUT_CANCEL.code -> {
                finishTask(job, taskId)
                Resource.error(
                    "",
                    newItem,
                )
            }

            else -> null
        }
        // Only on entering PROCESSING: video templates increment the cached generate count,
        // taskCount resets and updateProgress is called.
        if (preStatus != SDTaskStatus.PROCESSING && newStatus == SDTaskStatus.PROCESSING) {
            if (type == SdTaskType.VIDEO_TEMPLATE) {
                HomeCache.setVideoTemplateGenerateCount(HomeCache.getVideoTemplateGenerateCount() + 1)
            }
            taskCount = 0
            updateProgress(flow, type)
        }
        flow.emit(state!!)
    }
}

private suspend fun SDTaskViewModel.finishTask(job: Job?, taskId: String) {
    job?.cancel()
    taskJobs.remove(taskId)
    taskFlows.remove(taskId)
    stateEvents.emit(Unit)
}
