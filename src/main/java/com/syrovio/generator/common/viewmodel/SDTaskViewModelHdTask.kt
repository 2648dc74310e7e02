/*
 * Polls the HD picture task for a view model, repeating the status check every 1.5 seconds until
 * the enclosing coroutine is cancelled.
 */
package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.module.templates.bean.SdTaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// 轮询高清化任务，每 1.5 秒查询一次，直到协程被取消
internal suspend fun CoroutineScope.pollHdTask(model: SDTaskViewModel, taskId: String, sdTaskId: String) {
    while (isActive) {
        model.checkSdTask(SdTaskType.HD_PICTURE, taskId, sdTaskId)
        // The delay is cancellable, so cancellation ends the loop during the wait as well as at
        // the isActive check.
        delay(1500L)
    }
}
