package com.syrovio.generator.module.video_template

import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.report.GenerationReporter
import com.syrovio.generator.base.report.ProgressReporter
import com.syrovio.generator.base.report.StageReporter
import com.syrovio.generator.common.viewmodel.SDTaskViewModelV2
import com.syrovio.generator.data.model.SdTaskPicture
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import java.io.File

/** The video process screen's names for the report, toast, task and editor members in the tree. */
fun GenerationReporter.begin(step: Int, cover: String) = reportStep(step, cover)

fun GenerationReporter.report(result: Int, cover: String, message: String) = reportResult(result, cover, message)

fun ProgressReporter.mark(step: Int) = reportStep(step)

fun ProgressReporter.report(result: Int, taskId: String?) = reportResult(result, taskId)

fun StageReporter.step(stage: Int) = reportStage(stage)

fun EventReporter.record(action: String, category: String) = report(action, category)

fun EventReporter.track(action: String, category: String, label: String?) = report(action, category, label)

/** Whether the task is resumed by itself (kept in the view model's enabled flag). */
fun SDTaskViewModelV2.setAutoResume(autoResume: Boolean) {
    enabled = autoResume
}

fun SDTaskViewModelV2.cancelTask() = cancelSDTask()

fun SDTaskViewModelV2.setRadio(radio: RadioItem) = setSelectedRatio(radio)

val SDTaskViewModelV2.coverUrlFlow get() = observeUploadedUrl()

val SDTaskViewModelV2.taskStatus get() = observeTaskState()

fun SDTaskViewModelV2.resetTask() = clearTask()

/** A video task; the prompt is the gender prompt, the negative prompt the skin prompt. */
fun SDTaskViewModelV2.submitTask(file: File, template: AiTemplateResponse, radio: RadioItem, prompt: String?, negativePrompt: String?) =
    newVideoTemplateTask(file, template, radio, gender = prompt, skinColor = negativePrompt)

val TemplateEditorViewModel.aiTemplate get() = templateFlow

val TemplateEditorViewModel.selectedRadio get() = ratioFlow

val TemplateEditorViewModel.coverFile get() = sourceFileFlow

/** The uploaded picture's url, as the task view model reports it. */
fun TemplateEditorViewModel.updateCoverUrl(url: String?) = setAwsImageData(url)

fun TemplateEditorViewModel.setPictures(pictures: List<SdTaskPicture>) = setResultUrl(pictures)

/** A picture of a finished video task; the task's time is not kept. */
fun SdTaskPicture(taskId: String?, createdAt: Long, url: String) = SdTaskPicture(taskId, url)
