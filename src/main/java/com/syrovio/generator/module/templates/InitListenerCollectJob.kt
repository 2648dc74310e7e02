/*
 * Collects a task flow into an InitListenerCollector for the fragment; a null flow returns at once
 * without collecting.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.common.Resource
import com.syrovio.generator.module.templates.bean.TaskResult
import kotlinx.coroutines.flow.Flow

internal suspend fun collectInitFlow(
    flow: Flow<Resource<TaskResult>>?,
    fragment: TemplateEditorFragment,
) {
    flow?.collect(InitListenerCollector(fragment, flow))
}
