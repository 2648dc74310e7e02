/*
 * Starts a generation task, binds its result flow to every page that has none yet, and then
 * collects that flow while the fragment is at least started, so pages and pictures update from one
 * shared flow.
 */
package com.syrovio.generator.module.templates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import java.io.File

internal suspend fun generateAndCollect(
    fragment: TemplateEditorFragment,
    file: File,
    template: AiTemplateResponse,
    radio: RadioItem,
    count: Int,
    selectedGender: String,
    selectedSkinColor: String,
) {
    val taskFlow = fragment.taskViewModel.generateTask(file, template, radio, count, selectedGender, selectedSkinColor)
    // 给所有未绑定流的页面打上流引用
    for (i in fragment.pageAdapter.pages.indices) {
        val page = fragment.pageAdapter.pages[i]
        if (!page.isBound) {
            page.bindFlow(taskFlow)
            fragment.pageAdapter.refreshPage(i)
        }
    }
    // repeatOnLifecycle suspends until the fragment is destroyed, cancelling collection below
    // STARTED and restarting it on each return.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectInitFlow(taskFlow, fragment)
    }
}
