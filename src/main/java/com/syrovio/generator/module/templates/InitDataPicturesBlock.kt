/*
 * Rebuilds the editor's picture strip whenever the selected source file or the generated pictures
 * change, because combine pairs the latest value of each. The list always holds five entries: the
 * cropped original, up to four generated pictures, and filler entries for the rest. The list
 * replaces the adapter's items. When the page type is not 1 and the cache mode is 2, a guide is
 * scheduled one second later.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.cache.CacheConfig
import com.syrovio.generator.module.templates.bean.TemplateItem
import kotlinx.coroutines.CoroutineScope

/**
 * initData 中 pictures combine block（fragment 通过构造注入）
 * - 含 itemList 构建 + adapter submit + guide post delay
 */
internal class InitDataPicturesBlock(
    private val fragment: TemplateEditorFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val flow = kotlinx.coroutines.flow.combine(
            fragment.viewModel.selectedFileFlow,
            fragment.viewModel.picturesFlow
        ) { a, b ->
            a to b
        }
        flow.collect { pair ->
            val itemList: MutableList<TemplateItem> = mutableListOf()
            // Id 0 is the original file; a null file gives an empty path.
            itemList.add(
                TemplateItem(
                    0,
                    pair.first?.absolutePath ?: "",
                    resolution = true,
                    isCropped = true
                )
            )

            val ps = pair.second
            val count = ps.size.coerceAtMost(4)
            // Generated entries take ids 1 to count, and isLoadingHd is true while a picture still
            // carries an HD task id.
            for (i in 0 until count) {
                itemList.add(
                    TemplateItem(
                        i + 1,
                        ps[i].url,
                        ps[i].hdUrl,
                        i != 0,
                        resolution = true,
                        isLoadingHd = ps[i].hdTaskId != null,
                        isCropped = false,
                        taskId = ps[i].taskId
                    )
                )
            }

            // Fillers show the first generated URL, or the original path when there are no
            // pictures yet.
            val path = if (ps.isNotEmpty()) ps.first().url else pair.first?.absolutePath ?: ""
            // 不足 4 张时用占位项补齐
            for (i in 0 until 4 - count) {
                itemList.add(
                    TemplateItem(
                        i + 5,
                        path,
                        selected = true,
                        resolution = false,
                        isCropped = false
                    )
                )
            }

            fragment.adapter.setItems(itemList)
            // The guide is posted on every emission that meets the condition, not only the first.
            if ((fragment.requireActivity() as TemplateEditorActivity).pageType() != 1 && CacheConfig.mode() == 2) {
                fragment.binding.root.postDelayed({ fragment.showGuide() }, 1000)
            }
        }
    }
}
