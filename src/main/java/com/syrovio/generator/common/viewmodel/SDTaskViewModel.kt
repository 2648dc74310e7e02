package com.syrovio.generator.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.UploadReporter
import com.syrovio.generator.base.utils.FileDirs
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.repository.SdTaskRepository
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.http.exception.ResponseErrorException
import com.syrovio.generator.module.templates.bean.SdTaskInfo
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.repository.UploadPhotoRepository
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.util.ImageCompressor
import com.syrovio.generator.util.ToastHelper
import com.syrovio.generator.util.UrlUtils
import com.syrovio.generator.util.purchase.VipInfoManager
import com.blankj.utilcode.util.ambury_2
import com.blankj.utilcode.util.metempirics_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.HandlerUtil
import request.SdTaskRequest
import request.UploadUrlRequest
import java.io.File
import java.util.Locale
import java.util.Random
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel 功能：处理 Txt2Img、Img2Img、模版及视频模版的 AI 生成任务
 */
class SDTaskViewModel : ViewModel() {

    private var taskCount = 0
    /**
     * A null task id and a thrown error end the same way: doneEvents fires and null is returned,
     * so collectors of createFailedFlow see both as a failure.
     */
    private suspend fun createSdTask(type: SdTaskType, request: SdTaskRequest): StateFlow<Resource<SdTaskInfo>>? {
        val taskId = try {
            val ret = sdTaskRepository.createTask(request)
            // apply runs even when taskId is null, so the VIP flag from the response is stored
            // whether or not a task was created.
            ret.task?.taskId.apply {
                ret.isVip()?.also { VipInfoManager.getInstance().setVip(it == 1) }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            doneEvents.emit(Unit)
            return null
        } ?: run {
            doneEvents.emit(Unit)
            return null
        }

        val taskFlow = MutableStateFlow(Resource.loading(SdTaskInfo(taskId)))
        // The flow is registered before the job starts so that checkSDTask can find it by id.
        taskFlows[taskId] = taskFlow
        taskJobs[taskId] = viewModelScope.launch {
            checkSDTask(taskId, type)
        }
        return taskFlow
    }

    private val prompt = MutableStateFlow("")
    private val cachedUrl = MutableStateFlow<String?>(null)
    private val imageResults = MutableSharedFlow<Resource<String>>()
    /**
     * There is no replay or buffer, so a collector that subscribes after an emit misses that
     * event.
     */
    private val doneEvents = MutableSharedFlow<Unit>()
    private val fileEvents = MutableSharedFlow<File>()
    private val taskFlows = linkedMapOf<String, MutableStateFlow<Resource<SdTaskInfo>>>()
    private val taskFlowsView: Map<String, MutableStateFlow<Resource<SdTaskInfo>>> = taskFlows.toMap()
    private val taskJobs = linkedMapOf<String, Job>()
    private var cancelOnCleared = true
    private val sdTaskRepository = SdTaskRepository()
    private val uploadPhotoRepository = UploadPhotoRepository()
    private val normalDelayBound = 15
    private val videoDelayBound = 100

    fun sdTaskFlows(): Map<String, MutableStateFlow<Resource<SdTaskInfo>>> = taskFlowsView

    /**
     * 是否自动取消生成
     */
    fun setAutoCancel(cancelOnCleared: Boolean) {
        this.cancelOnCleared = cancelOnCleared
    }

    fun isAutoCancel(): Boolean = cancelOnCleared

    fun createFailedFlow(): SharedFlow<Unit> = doneEvents.asSharedFlow()

    fun videoProcessFileFlow(): SharedFlow<File> = fileEvents.asSharedFlow()

    override fun onCleared() {
        super.onCleared()
        // Running tasks are cancelled here only while auto-cancel is on, which is the default.
        if (cancelOnCleared) {
            cancelAllSDTasks()
        }
    }

    fun cancelAllSDTasks() {
        // Every id ever added is visited. Jobs that have already finished are cancelled without
        // effect.
        taskJobs.keys.forEach {
            cancelSDTask(it)
        }
    }

    fun cancelSDTask(taskId: String) {
        val task = taskJobs[taskId]
        viewModelScope.launch {
            task?.cancelAndJoin()
        }
    }

    /**
     * A non-blank cached URL is returned as-is and nothing is uploaded. The file at localImagePath
     * is only read when the cache is empty or blank.
     */
    private suspend fun getUrl(
        localImagePath: String,
        imageSize: Int,
    ): Result<String?> = cachedUrl.value.takeUnless { it.isNullOrBlank() }
        ?.let { Result.success(it) }
        ?: withContext(Dispatchers.IO) {
            // The first report goes out before the upload. The second carries the outcome and the
            // elapsed milliseconds.
            UploadReporter.report(0)
            val startTime = System.currentTimeMillis()
            val result = obtainUploadUrl(localImagePath, imageSize)
            val cost = System.currentTimeMillis() - startTime
            val cosUrl = result.getOrNull()
            if (result.isSuccess) {
                UploadReporter.report(1, cosUrl, cost)
            } else {
                UploadReporter.report(2, cosUrl, cost, result.exceptionOrNull()?.message)
            }
            result.exceptionOrNull()?.printStackTrace()
            // Only a non-null URL is cached. A failed or null result leaves the cache as it was,
            // so the next call tries again.
            cosUrl?.also { cachedUrl.emit(it) }
            result
        }

    // 获取上传地址，压缩图片后上传，成功时返回可访问的地址
    private suspend fun obtainUploadUrl(filePath: String, maxSize: Int): Result<String?> =
        try {
            val request = UploadUrlRequest().apply {
                setBusiness("sd_task")
                setSuffix(".png")
            }
            val data = uploadPhotoRepository.requestUploadUrl(request)
            val compressedPath = ImageCompressor.compress(filePath, maxSize, maxSize)
            val uploaded = uploadPhotoRepository.uploadFile(data.uploadUrl, compressedPath)
            // A false upload result is a success holding null, not a failure. Callers treat a null
            // or blank URL as an error.
            Result.success(if (uploaded) data.accessUrl else null)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Result.failure(e)
        }

    fun promptFlow(): Flow<String> = prompt.asStateFlow()
    fun setPrompt(prompt: String) {
        this.prompt.value = prompt
    }

    fun imageUploadFlow(): SharedFlow<Resource<String>> = imageResults.asSharedFlow()

    suspend fun newImg2ImgTask(
        templateId: String,
        radio: RadioItem,
        strength: Double?,
        scale: Double?,
        steps: Int?,
        localMedia: LocalMedia,
    ): StateFlow<Resource<SdTaskInfo>>? {
        val localImagePath = File(
            BaseApplication.getInstance().cacheDir,
            "${System.currentTimeMillis()}.png",
        ).apply {
            if (exists()) {
                delete()
            }
        }.absolutePath
        val resultPath = withContext(Dispatchers.IO) {
            localImagePath
        }

        // 加载本地图片
        imageResults.emit(Resource.loading(resultPath))
        // The longer side bounds both compressed dimensions. For example, 512 by 768 gives 768.
        val imageSize = max(radio.w, radio.h)
        val result = getUrl(resultPath, imageSize)
        val cosUrl = result.getOrNull()

        // A failure, a null URL and a blank URL all emit an error and return null without creating
        // a task. In that case doneEvents does not fire.
        if (!result.isSuccess || cosUrl.isNullOrBlank()) {
            imageResults.emit(
                Resource.error(
                    result.exceptionOrNull()?.message ?: "", null
                )
            )
            return null
        }

        imageResults.emit(Resource.success(cosUrl))

        // 创建图生图任务
        return createSdTask(
            type = SdTaskType.TEMPLATE,
            request = SdTaskRequest(
                styleId = templateId,
                prompt = prompt.value,
                type = SdTaskType.TEMPLATE.toString(),
                imageSize = "${radio.w}*${radio.h}",
                imagePath = cosUrl,
                strength = strength,
                scale = scale,
                steps = steps,
                isVip = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    suspend fun newVideoTemplateTask(
        file: File,
        aiTemplateResponse: AiTemplateResponse,
        radio: RadioItem,
        gender: String? = null,
        skinColor: String? = null,
    ): StateFlow<Resource<SdTaskInfo>>? {
        // 加载本地图片
        imageResults.emit(Resource.loading(file.absolutePath))
        val imageSize = max(radio.w, radio.h)
        val result = getUrl(file.absolutePath, imageSize)
        val cosUrl = result.getOrNull()

        if (!result.isSuccess || cosUrl.isNullOrBlank()) {
            imageResults.emit(
                Resource.error(
                    result.exceptionOrNull()?.message ?: "", null
                )
            )
            return null
        }

        imageResults.emit(Resource.success(cosUrl))
        // 创建视频模版任务
        return createSdTask(
            type = SdTaskType.VIDEO_TEMPLATE,
            request = SdTaskRequest(
                styleId = aiTemplateResponse.id,
                type = SdTaskType.VIDEO_TEMPLATE.toString(),
                imageSize = "${radio.w}*${radio.h}",
                imagePath = cosUrl,
                batchSize = 1,
                skinColor = skinColor,
                gender = gender,
                isVip = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    suspend fun newTemplateTask(
        file: File,
        aiTemplateResponse: AiTemplateResponse,
        radio: RadioItem,
        batchSize: Int = 1,
        gender: String? = null,
        skinColor: String? = null,
    ): StateFlow<Resource<SdTaskInfo>>? {
        // 加载本地图片
        imageResults.emit(Resource.loading(file.absolutePath))
        val imageSize = max(radio.w, radio.h)
        val result = getUrl(file.absolutePath, imageSize)
        val cosUrl = result.getOrNull()

        if (!result.isSuccess || cosUrl.isNullOrBlank()) {
            imageResults.emit(
                Resource.error(
                    result.exceptionOrNull()?.message ?: "", null
                )
            )
            return null
        }

        imageResults.emit(Resource.success(cosUrl))
        // 创建 sd 任务
        return createSdTask(
            type = SdTaskType.TEMPLATE,
            request = SdTaskRequest(
                styleId = aiTemplateResponse.id,
                type = SdTaskType.TEMPLATE.toString(),
                imageSize = "${radio.w}*${radio.h}",
                imagePath = cosUrl,
                batchSize = batchSize,
                skinColor = skinColor,
                gender = gender,
                isVip = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    /**
     * Creates an HD task for [sdTaskId] and returns the flow of the new task,
     * or null if the task could not be created.
     */
    suspend fun hdTask(
        sdTaskId: String,
        mineSdTaskName: String = "",
        taskFlow: MutableStateFlow<Resource<SdTaskInfo>>? = null
    ): StateFlow<Resource<SdTaskInfo>>? {
        // Any error from createHdTask gives null. Unlike createSdTask, this path does not emit on
        // doneEvents.
        return runCatching {
            sdTaskRepository.createHdTask(sdTaskId).taskId
        }.getOrNull()?.let { taskId ->
            val flow = taskFlow ?: MutableStateFlow(Resource.loading(SdTaskInfo(taskId)))
            taskFlows[taskId] = flow
            taskJobs[taskId] = viewModelScope.launch {
                // HD tasks always use the TEMPLATE delay range.
                checkSDTask(taskId, SdTaskType.TEMPLATE, mineSdTaskName)
            }
            flow
        }
    }

    suspend fun newSdTask(
        styleId: String,
        radio: RadioItem,
        strength: Double?,
        scale: Double?,
        steps: Int?,
        // 如果是本地图片，则是加载本地图片,生成 img2img 模版, 上传到cos
        localMedia: LocalMedia? = null,
    ): StateFlow<Resource<SdTaskInfo>>? {
        // 如果是本地图片，则是加载本地图片,生成 img2img 模版
        if (localMedia != null) {
            // With a local image the request goes through the upload path, and no text-to-image
            // task is created.
            return newImg2ImgTask(styleId, radio, strength, scale, steps, localMedia)
        }
        // 创建文生图任务
        return createSdTask(
            type = SdTaskType.TXT2IMG,
            request = SdTaskRequest(
                styleId = styleId,
                prompt = prompt.value,
                type = SdTaskType.TXT2IMG.toString(),
                imageSize = "${radio.w}*${radio.h}",
                strength = strength,
                scale = scale,
                steps = steps,
                isVip = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    /**
     * Runs on IO. All errors are caught and printed, and nothing is sent to fileEvents on failure.
     */
    fun preDownloadVideoProcessMp4() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val videoUrl = "https://media.example/video/14xbs92.mp4"
                val fileName = UrlUtils.getFileName(videoUrl)
                val videoLocalPath = File(FileDirs.videoCacheDir(), fileName)
                if (videoLocalPath.exists()) {
                    // 文件名为文件的 MD5，校验本地文件是否完整
                    val nameParts = fileName.replace("/", "").split(".")
                    val fileMd5 = metempirics_2.bathing(videoLocalPath)
                    val expectedMd5 = nameParts.getOrNull(0)?.uppercase(Locale.ROOT)
                    // On a match the cached file is emitted and no download happens. On a mismatch
                    // the file is passed to valmelia and downloaded again.
                    if (fileMd5 == expectedMd5) {
                        fileEvents.emit(videoLocalPath)
                        return@launch
                    } else {
                        ambury_2.valmelia(videoLocalPath)
                    }
                }
                DownloadFileManager.download(videoUrl, videoLocalPath.absolutePath)
                DownloadFileManager.downloadFlow(videoUrl)
                    .collect {
                        // The same file is emitted on every item from downloadFlow, so collectors
                        // may receive it several times.
                        fileEvents.emit(videoLocalPath)
                    }

            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun checkSDTask(
        taskId: String,
        type: SdTaskType,
        mineSdTaskName: String = "",
    ) {
        viewModelScope.launch {
            val taskFlow = taskFlows[taskId] ?: return@launch
            updateProgress(taskFlow, type)
        }
    }

    private fun updateProgress(
        taskFlow: MutableStateFlow<Resource<SdTaskInfo>>,
        type: SdTaskType,
    ) {
        val delay = if (type == SdTaskType.VIDEO_TEMPLATE) {
            // nextInt(100) * 100 gives 0 to 9900 ms in steps of 100. Other types get 0 to 1400 ms.
            Random().nextInt(videoDelayBound) * 100L
        } else {
            Random().nextInt(normalDelayBound) * 100L
        }

        // The delay is counted on the main handler. When it ends, the emit runs in viewModelScope.
        HandlerUtil.mainHandler().postDelayed({
            viewModelScope.launch {
                // 更新进度
                taskFlow.emit(taskFlow.value)
            }
        }, delay)
    }

    fun readLikeStatus(taskId: String, likeStatus: Int) {
        viewModelScope.launch {
            runCatching {
                sdTaskRepository.readLikeStatus(taskId, likeStatus)
            }.onFailure {
                it.printStackTrace()
                // Only a ResponseErrorException that has a message is shown as a toast. Other
                // errors are only printed.
                if (it is ResponseErrorException) {
                    it.message?.also { message ->
                        ToastHelper(BaseApplication.getInstance(), 1).show(message)
                    }
                }
            }
        }
    }

    /**
     * Passing null or a blank string makes the next getUrl call upload again.
     */
    fun setUploadUrl(cosUrl: String?) {
        cachedUrl.value = cosUrl
    }

    fun uploadUrlFlow(): Flow<String?> = cachedUrl.asStateFlow()
}
