/*
 * Keeps the preview's aspect ratio in step with the view model. Each emitted ratio is written as a
 * ConstraintLayout dimensionRatio string, for example "16:9" for w=16 and h=9. The params are then
 * reassigned so the view lays out again.
 */
package com.syrovio.generator.module.templates

import kotlinx.coroutines.CoroutineScope

/**
 * initData 中 ratioFlow collect block（fragment 通过构造注入）
 * - 仅设 dimensionRatio
 */
internal class InitDataRadioBlock(
    private val fragment: TemplateEditorFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.viewModel.ratioFlow.collect {
            val params =
                fragment.binding.picturePreview.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.dimensionRatio = "${it.w}:${it.h}"
            fragment.binding.picturePreview.layoutParams = params
        }
    }
}
