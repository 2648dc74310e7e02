/*
 * Collects the AI view model's template flow and submits each emitted list to the AI adapter,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package com.syrovio.generator.module.templates

import kotlinx.coroutines.CoroutineScope

/**
 * initData 中 aiTemplatesFlow collect block（fragment 通过构造注入）
 * - 仅 submitList
 */
internal class InitDataAiBlock(
    private val fragment: TemplateEditorFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.aiViewModel.aiTemplatesFlow.collect {
            fragment.aiAdapter.submitList(it)
        }
    }
}
