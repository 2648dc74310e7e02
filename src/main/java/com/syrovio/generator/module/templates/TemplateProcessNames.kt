package com.syrovio.generator.module.templates

import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import kotlinx.coroutines.flow.map
import java.io.File

/** The process screen's names for the SD-task view model's members. */
val SDTaskViewModel.networkErrorFlow get() = imageUploadFlow()

val SDTaskViewModel.serverErrorFlow get() = createFailedFlow()

/** The status of the latest task, each time a polled task reaches a final status. */
val SDTaskViewModel.statusFlow get() = stateEvents.map { sdTaskFlows().values.lastOrNull()?.value?.data?.status }

/** A template task; the style prompt is the gender prompt, the negative prompt the skin prompt. */
suspend fun SDTaskViewModel.generate(file: File, template: AiTemplateResponse, radio: RadioItem, style: String?, negativePrompt: String?) =
    newTemplateTask(file, template, radio, gender = style, skinColor = negativePrompt)

fun SDTaskViewModel.cancel() = cancelAllSDTasks()

val SdTaskProgress.createdAt get() = time

val SdTaskProgress.queuePosition get() = position

val SdTaskProgress.imageUrls get() = urls

fun com.syrovio.generator.view.dialog.AiProcessExitDialog.setOnConfirm(block: () -> Unit) {
    onConfirm = block
}

fun com.syrovio.generator.view.dialog.AiProcessExitDialog.setOnCancel(block: () -> Unit) {
    onCancel = block
}
