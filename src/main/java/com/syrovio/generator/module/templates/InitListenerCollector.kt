/*
 * Receives each Resource emitted by a generation task flow, passes it to every page bound to that
 * same flow, and on success turns the returned image URLs into pictures in the editor view model.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.data.model.SdTaskPicture
import com.syrovio.generator.module.templates.bean.TaskResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InitListenerCollector(
    private val fragment: TemplateEditorFragment,
    private val flow: Flow<Resource<TaskResult>>,
) : FlowCollector<Resource<TaskResult>> {

    override suspend fun emit(value: Resource<TaskResult>) {
        for (index in fragment.pageAdapter.pages.indices) {
            // Pages are matched against the flow this collector was built for, so pages bound to
            // other tasks are left alone.
            if (fragment.pageAdapter.pages[index].taskFlow == flow) {
                fragment.pageAdapter.updatePageResult(index, value)
            }
        }

        when (value.status) {
            Status.SUCCESS -> {
                // A success without data still calls setPictures, with an empty list.
                val imageUrls = value.data?.imageUrls ?: mutableListOf()
                fragment.editorViewModel.setPictures(
                    imageUrls.fluorimetric().map { url ->
                        SdTaskPicture(
                            taskId = value.data?.taskId ?: "",
                            url = url
                        )
                    }
                )
            }

            else -> {
            }
        }
    }

}
