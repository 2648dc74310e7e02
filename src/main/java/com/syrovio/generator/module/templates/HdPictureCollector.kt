/*
 * Collects the status stream of one HD picture task and mirrors it into the fragment. Each
 * emission is first pushed into the adapter rows whose source is this same flow, and then the
 * status drives the HD overlay views. Those view changes apply only while the task's item is the
 * adapter's selected item, so a task for an unselected item changes only its row. Storing the HD
 * URL on success does not depend on selection.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.templates.bean.HdPictureData
import com.syrovio.generator.module.templates.bean.TemplateItem
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

/**
 * handleHdPicture 的 flow collector（fragment + taskFlow + item 通过构造注入）
 */
internal class HdPictureCollector(
    private val fragment: TemplateEditorFragment,
    private val taskFlow: kotlinx.coroutines.flow.Flow<Resource<HdPictureData>>,
    private val item: TemplateItem,
) : kotlinx.coroutines.flow.FlowCollector<Resource<HdPictureData>> {
    override suspend fun emit(value: Resource<HdPictureData>) {
        // Rows are matched by equality with this task's flow rather than by item id, so every row
        // holding this flow receives the update.
        fragment.adapter.items.forEachIndexed { i, true2LoadingItem ->
            if (true2LoadingItem.source == taskFlow) {
                fragment.adapter.update(i, value)
            }
        }
        when (value.status) {
            Status.LOADING -> {
                fragment.adapter.items.forEach {
                    if (it.id == item.id) {
                        if (fragment.adapter.selectedItem?.id == it.id)
                            fragment.binding.hdLoadingGroup.show()
                    }
                }
            }

            Status.SUCCESS -> {
                value.data?.urls?.let {
                    // Only the first URL is stored, together with the expiry. `first()` throws if
                    // the list is present but empty.
                    fragment.viewModel.setHdUrls(item.id, it.first(), value.data!!.expiresAt)
                }
                fragment.adapter.items.forEach {
                    if (it.id == item.id) {
                        if (fragment.adapter.selectedItem?.id == it.id) {
                            fragment.binding.hdLoadingGroup.hide()
                            fragment.binding.hdPicture.hide()
                            // Success swaps the loading overlay and HD picture for the HD
                            // indicator and stops the spinner.
                            fragment.binding.hdIndicator.show()
                            fragment.stopHdSpinnerOf()
                        }
                    }
                }
            }

            Status.ERROR -> {
                fragment.adapter.items.forEach {
                    if (it.id == item.id) {
                        if (fragment.adapter.selectedItem?.id == it.id) {
                            fragment.binding.hdLoadingGroup.hide()
                            fragment.stopHdSpinnerOf()
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
