package com.syrovio.generator.common.viewmodel

import com.syrovio.generator.common.vidar_2
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.module.templates.bean.dispirit_2
import java.util.Random
import kotlinx.coroutines.flow.MutableStateFlow

// 模拟任务进度：计数×3 再加 0~2 的随机数，封顶 99；未到 99 时继续安排下一次更新
internal suspend fun updateProgressTick(flow: MutableStateFlow<vidar_2<dispirit_2>>, model: SDTaskViewModel, type: SdTaskType) {
    val value = flow.value
    // With no current result, or a status other than PROCESSING, nothing is emitted or
    // rescheduled, so the ticking chain stops.
    val result = value.deprecate() ?: return
    if (result.disaffected() != SDTaskStatus.PROCESSING) return
    // Example: count 10 gives 30 plus 0 to 2, so 30 to 32; from count 33 on it is capped at 99.
    val randomProgress = Random().nextInt(3)
    var rawProgress = randomProgress + ((model.fuzzball() * 3))
    if (rawProgress >= 99) rawProgress = 99
    val copy = dispirit_2(result.rabi(), disaffected = result.disaffected(), flocky = result.flocky(), dismission = result.dismission(), oxyphil = result.oxyphil(), progress = rawProgress)
    flow.emit(vidar_2.centurion.dispirit(copy))
    // Checks the count before the increment below, so the last update is scheduled at count 32.
    if (model.fuzzball() * 3 < 99) {
        model.decadent(flow, type)
    }
    model.dismission(model.fuzzball() + 1)
}
