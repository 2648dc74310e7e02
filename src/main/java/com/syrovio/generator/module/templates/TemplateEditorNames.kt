package com.syrovio.generator.module.templates

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.syrovio.generator.base.utils.ReviewHelper
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.module.templates.bean.TemplateItem
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.syrovio.generator.network.ConnectionLiveData
import com.syrovio.generator.report.ActionReportHandler
import com.syrovio.generator.util.CustomToast
import com.syrovio.generator.view.dialog.AiArtRemoveWaterMarkDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The result screen's names (see TemplateEditorFragment). Its showings are the template
 * generations: counted as AI generations, and as reward uses while the daily limit is reached.
 */
fun HomeCache.getEditPageShowCount() = getAiGenerateCount()

fun HomeCache.setEditPageShowCount(n: Int) = setAiGenerateCount(n)

fun HomeCache.getLimitedEditCount() = getAiRewardCount()

fun HomeCache.setLimitedEditCount(n: Int) = setAiRewardCount(n)

fun HomeCache.isWatermarkFree() = getAutoRemoveWatermark()

/** A "more styles" tap is a template click, from the module the latest click set. */
fun ActionReportHandler.reportClick(template: AiTemplateResponse, module: String) = onTemplateClick(template, module)

fun ActionReportHandler.getCurrentFrom() = currentModule

fun CustomToast.show(@StringRes resId: Int) = setMessageRes(resId)

/** Entering the result screen asks Play for the in-app review (Play decides whether it shows). */
fun ReviewHelper.Companion.onPageEnter(activity: Activity) = requestReview(activity)

/** Tells [onChange] of each change of the connection after the state at the start. */
fun ConnectionLiveData.observeState(owner: LifecycleOwner, onChange: (Boolean) -> Unit) {
    var last: Boolean? = null
    observe(owner) {
        if (last != null && last != it) onChange(it)
        last = it
    }
}

fun AiArtRemoveWaterMarkDialog.setOnRemoveClickListener(callback: () -> Unit) = setDismissCallback(callback)

/**
 * The result carousel: the cropped photo (id 0), then up to 4 pictures (ids 1 to 4, all but the
 * first locked without VIP), then an "unlock more" entry for each missing picture (ids 5 on).
 */
fun TemplateEditorViewModel.getResultItems(): Flow<List<TemplateItem>> =
    combine(sourceFileFlow, resultUrlsFlow) { file, pictures ->
        val items = mutableListOf(TemplateItem(0, file?.absolutePath ?: "", resolution = true, isCropped = true))
        val count = pictures.size.coerceAtMost(4)
        for (i in 0 until count) {
            val p = pictures[i]
            items.add(TemplateItem(i + 1, p.url, p.hdUrl, i != 0, resolution = true, isLoadingHd = p.hdTaskId != null, isCropped = false, taskId = p.taskId))
        }
        val path = pictures.firstOrNull()?.url ?: file?.absolutePath ?: ""
        for (i in 0 until 4 - count) {
            items.add(TemplateItem(i + 5, path, resolution = false, isCropped = false))
        }
        items
    }
