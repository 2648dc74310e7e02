/*
 * Calls checkSdTask every 3 seconds while the scope is active, so polling ends only when its
 * coroutine is cancelled.
 */
package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.module.templates.bean.SdTaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 持续轮询 SD 任务，直到调用方取消协程为止。
 */
internal suspend fun CoroutineScope.pollSdTask(
    model: SDTaskViewModel,
    taskId: String,
    type: SdTaskType
) {
    while (isActive) {
        model.checkSdTask(type, taskId, "")
        delay(3000)
    }
}
