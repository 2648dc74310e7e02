/*
 * Wraps a View click as a Kotlin function that asks TemplateEditorFragment.refreshAiPicture to
 * reload the fragment's AI picture.
 */
package com.syrovio.generator.module.templates

/**
 * handleAiPictureResultLoadImage 中的点击回调（fragment 通过 primary ctor 注入）
 */
internal class AiPictureClickHandler(
    private val fragment: TemplateEditorFragment,
) : kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    override fun invoke(it: android.view.View) {
        TemplateEditorFragment.refreshAiPicture(fragment)
    }
}
