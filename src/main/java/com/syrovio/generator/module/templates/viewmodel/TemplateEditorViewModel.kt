/*
 * Holds the template editor's state: the chosen template, source photo and bitmap, aspect ratio,
 * gender, skin, mirror flag and the list of result pictures. The template decides which ratio
 * options apply, with image templates using one cloud config list and video or absent templates
 * another. The source file, module and result list live in the SavedStateHandle, while the other
 * values are in-memory flows. unlockMore runs extra tasks on an owned SDTaskViewModel and appends
 * their pictures to the results, and onCleared cancels those tasks.
 */
package com.syrovio.generator.module.templates.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.data.model.SdTaskPicture
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.getReportCategory
import com.syrovio.generator.module.templates.bean.response.isVideoTemplate
import com.syrovio.generator.report.ActionReportHandler
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TemplateEditorViewModel(private val state: SavedStateHandle) : ViewModel() {
    companion object {
        internal const val URL_RESULT = "urlResult"
        internal const val SOURCE_FILE = "sourceFile"
        internal const val MODULE = "module"
    }

    private val _templateFlow = MutableStateFlow<AiTemplateResponse?>(null)
    val templateFlow: StateFlow<AiTemplateResponse?> get() = _templateFlow.asStateFlow()
    private val taskIds = arrayListOf<String>()
    /**
     * Returns the live backing list, not a copy, so later addTaskId calls show through a list
     * obtained earlier.
     */
    fun getTaskIds(): List<String> = taskIds
    fun addTaskId(taskId: String) {
        taskIds.add(taskId)
    }

    /**
     * The fallback is read from ActionReportHandler.currentModule once, when this view model is
     * built, and is used only if the handle has no saved module.
     */
    val moduleFlow: StateFlow<String> = state.getStateFlow(MODULE, ActionReportHandler.currentModule)

    fun reportCategory(): String {
        // Gives an empty string while no template is set.
        return _templateFlow.value?.getReportCategory() ?: ""
    }

    val sourceFileFlow: StateFlow<File?> = state.getStateFlow(SOURCE_FILE, null)
    private val _bitmapFlow = MutableStateFlow<Bitmap?>(null)
    val bitmapFlow: StateFlow<Bitmap?> get() = _bitmapFlow.asStateFlow()

    private val _awsImageDataFlow = MutableStateFlow<String?>(null)
    val awsImageDataFlow: StateFlow<String?> get() = _awsImageDataFlow.asStateFlow()

    fun setAwsImageData(imageData: String?) {
        viewModelScope.launch {
            _awsImageDataFlow.emit(imageData)
        }
    }

    /**
     * Kept in the SavedStateHandle, so the results survive process recreation along with the
     * source file and module.
     */
    val resultUrlsFlow: StateFlow<List<SdTaskPicture>> = state.getStateFlow(URL_RESULT, listOf())

    /**
     * Every entry whose url equals oldUrl is rebuilt with newUrl as its fourth constructor
     * argument, and keeps its old hdTaskId when none is passed. Non-matching entries keep their
     * order, and if nothing matches the same contents are written back.
     */
    fun replaceResult(oldUrl: String, newUrl: String, hdTaskId: String? = null) {
        viewModelScope.launch {
            val list = resultUrlsFlow.value
            val newList = arrayListOf<SdTaskPicture>()
            list.forEach {
                if (it.url == oldUrl) {
                    newList.add(SdTaskPicture(it.taskId, hdTaskId ?: it.hdTaskId, it.url, newUrl))
                } else {
                    newList.add(it)
                }
            }

            state[URL_RESULT] = newList
        }
    }

    fun setTemplate(template: AiTemplateResponse?) {
        viewModelScope.launch {
            _templateFlow.emit(template)
            // Only the ratio list is refreshed here; ratioFlow keeps whatever was selected before
            // until setSelectedRatio is called.
            _ratioListFlow.emit(availableRatios())
        }
    }

    /**
     * Example: at construction the template is null, so the first deforum2video ratio is used, or
     * square512 if that config list is empty; a non-video template with an empty tplImg2img list
     * gives square800.
     */
    private fun defaultRatio(): RadioItem {
        val ratioList = availableRatios()
        val template = _templateFlow.value
        return if (ratioList.isNotEmpty()) {
            ratioList.first()
        } else {
            if (template != null && !template.isVideoTemplate()) {
                RadioItem.square800()
            } else {
                RadioItem.square512()
            }
        }
    }

    /**
     * Built before any template is set, so the initial value always comes from the
     * video/no-template branch of availableRatios.
     */
    private val _ratioFlow = MutableStateFlow(defaultRatio())
    val ratioFlow: StateFlow<RadioItem> get() = _ratioFlow.asStateFlow()

    private val _ratioListFlow = MutableStateFlow(availableRatios())
    val ratioListFlow: StateFlow<List<RadioItem>> get() = _ratioListFlow.asStateFlow()

    private fun availableRatios(): List<RadioItem> {
        val template = _templateFlow.value
        return if (template != null && !template.isVideoTemplate()) {
            CloudConfigManager.getInstance().businessConfig.aspectRatio.tplImg2img
        } else {
            CloudConfigManager.getInstance().businessConfig.aspectRatio.deforum2video
        }
    }

    fun setSelectedRatio(ratio: RadioItem) {
        viewModelScope.launch {
            _ratioFlow.emit(ratio)
        }
    }

    fun setSourceFile(file: File?, bitmap: Bitmap?) {
        viewModelScope.launch {
            state[SOURCE_FILE] = file
            // Only the file is saved in the handle. After the process is recreated, the file comes
            // back but the bitmap is null.
            _bitmapFlow.emit(bitmap)
        }
    }

    private val _genderFlow = MutableStateFlow<String?>(null)
    val genderFlow: StateFlow<String?> get() = _genderFlow.asStateFlow()
    fun setGender(gender: String?) {
        viewModelScope.launch {
            _genderFlow.emit(gender)
        }
    }

    private val _skinFlow = MutableStateFlow<String?>(null)
    val skinFlow: StateFlow<String?> get() = _skinFlow.asStateFlow()
    fun setSkin(skin: String?) {
        viewModelScope.launch {
            _skinFlow.emit(skin)
        }
    }

    fun addResultUrl(urls: List<SdTaskPicture>) {
        viewModelScope.launch {
            val list = resultUrlsFlow.value
            val newList = arrayListOf<SdTaskPicture>()
            newList.addAll(list)
            // Appends after the existing pictures without removing duplicates.
            newList.addAll(urls)
            state[URL_RESULT] = newList
        }
    }

    fun setModule(module: String) {
        viewModelScope.launch {
            state[MODULE] = module
        }
    }

    fun setResultUrl(urls: List<SdTaskPicture>) {
        viewModelScope.launch {
            state[URL_RESULT] = urls
        }
    }

    private val _mirrorFlow = MutableStateFlow(false)
    val mirrorFlow: StateFlow<Boolean> get() = _mirrorFlow.asStateFlow()
    fun setMirrorState(isMirror: Boolean) {
        viewModelScope.launch {
            _mirrorFlow.emit(isMirror)
        }
    }

    /** The status of the running task, as the process screen last saw it. */
    private val _statusFlow = MutableStateFlow<com.syrovio.generator.module.templates.bean.SDTaskStatus?>(null)
    fun updateStatus(status: com.syrovio.generator.module.templates.bean.SDTaskStatus?) {
        // Assigned directly instead of in a launched coroutine, so the new value is visible as
        // soon as this returns.
        _statusFlow.value = status
    }

    /** The task that made the first result (the result screen's HD and like requests name their own). */
    val taskId: StateFlow<String?> = resultUrlsFlow.map { it.firstOrNull()?.taskId }
        .stateIn(viewModelScope, SharingStarted.Eagerly, resultUrlsFlow.value.firstOrNull()?.taskId)

    /**
     * Created directly rather than through a ViewModelProvider, so its tasks are cancelled only by
     * this class's onCleared.
     */
    private val moreTasks = SDTaskViewModel()

    /**
     * "Unlock more" (VIP): a task of the same photo, template and ratio for the pictures still
     * missing of 4 ([count] rows are shown: the photo and its pictures); its pictures are added to
     * the results when it finishes.
     */
    suspend fun unlockMore(file: File, template: AiTemplateResponse, ratio: RadioItem, count: Int, prompt: String?, negativePrompt: String?) {
        // Example: count 3 (the photo and two pictures) asks for 2 more; a count of 5 or above
        // still asks for 1. A null flow means no task was started, so nothing changes.
        val flow = moreTasks.newTemplateTask(file, template, ratio, (5 - count).coerceAtLeast(1), prompt, negativePrompt) ?: return
        // Suspends until the first non-LOADING state. On failure, or success with no data, no
        // results are added.
        val done = flow.first { it.status != Status.LOADING }
        val task = done.data
        if (done.status == Status.SUCCESS && task != null) {
            // Each new picture carries the task's id and its url, with the other fields left at
            // their defaults.
            addResultUrl(task.urls.map { SdTaskPicture(task.taskId, url = it) })
        }
    }

    override fun onCleared() {
        super.onCleared()
        moreTasks.cancelAllSDTasks()
    }
}
