/*
 * Advances a simulated progress value for a processing task by one tick per call, and asks the
 * view model for another tick until the counter reaches the cap.
 */
package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import java.util.Random
import kotlinx.coroutines.flow.MutableStateFlow

// 模拟任务进度：计数×3 再加 0~2 的随机数，封顶 99；未到 99 时继续安排下一次更新
internal suspend fun updateProgressTick(flow: MutableStateFlow<Resource<SdTaskProgress>>, model: SDTaskViewModel, type: SdTaskType) {
    val value = flow.value
    val result = value.data ?: return
    // Any status other than PROCESSING ends the chain, since no further tick is requested.
    if (result.status != SDTaskStatus.PROCESSING) return
    val randomProgress = Random().nextInt(3)
    var rawProgress = randomProgress + ((model.taskCount * 3))
    if (rawProgress >= 99) rawProgress = 99
    val copy = result.copy(progress = rawProgress)
    flow.emit(Resource.loading(copy))
    // With taskCount 32 the value is 96 to 98 and another tick is requested; at 33 it is 99 to
    // 101, capped to 99, and 99 is not below 99, so ticking stops.
    if (model.taskCount * 3 < 99) {
        model.updateProgress(flow, type)
    }
    model.taskCount = model.taskCount + 1
}
