/*
 * Runs AI image and video generation tasks. Each entry point uploads a source image if needed,
 * asks the repository to create a task, and returns a StateFlow of that task's progress, or null
 * on failure. Uploaded URLs are cached in cachedUrl and reused by later tasks until setUploadUrl
 * replaces them. Every created task stores its flow in taskFlows and a polling job in taskJobs
 * under its id. Side results go out on shared flows: upload states, creation failures and a
 * prefetched video file. Jobs are cancelled singly, all at once, or on clearing unless
 * setAutoCancel(false) was called.
 */
package com.syrovio.generator.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.DebugImageUploadReport
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.repository.SdTaskRepository
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.http.exception.ResponseErrorException
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.repository.UploadPhotoRepository
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.MediaPaths
import com.syrovio.generator.util.showToast
import com.syrovio.generator.util.purchase.VipInfoManager
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication
import android.os.Handler
import android.os.Looper
import model.SDTaskParams
import zaltevo.UploadPhotoParams
import java.io.File
import java.util.Locale
import java.util.Random
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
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

    internal var taskCount = 0
    /**
     * Gets the task id from the repository and, when the response has isVip, stores VIP state as
     * isVip == 1. A thrown error or a missing id emits on doneEvents and returns null. With no
     * collector that emit returns at once; otherwise it waits for collectors. On success the
     * loading flow goes into taskFlows before the poll job is launched, because checkSDTask
     * returns without polling if it finds no flow for the id.
     */
    private suspend fun createSdTask(type: SdTaskType, request: SDTaskParams): StateFlow<Resource<SdTaskProgress>>? {
        val taskId = try {
            val ret = sdTaskRepository.createTask(request)
            // apply keeps the task id, possibly null, as the expression's value, so the VIP update
            // is a side step and a null id still reaches the ?: run branch below.
            ret.task?.taskId.apply {
                ret.isVip?.also { VipInfoManager.getInstance().setVip(it == 1) }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            doneEvents.emit(Unit)
            return null
        } ?: run {
            doneEvents.emit(Unit)
            return null
        }

        val taskFlow = MutableStateFlow(Resource.loading(SdTaskProgress(taskId)))
        taskFlows[taskId] = taskFlow
        // Launched in viewModelScope rather than the caller's scope, so polling outlives the
        // suspending caller and ends when the ViewModel is cleared.
        taskJobs[taskId] = viewModelScope.launch {
            checkSDTask(taskId, type)
        }
        return taskFlow
    }

    /**
     * Sent only by text-to-image and image-to-image tasks; template and video template requests do
     * not carry it.
     */
    private val prompt = MutableStateFlow("")
    /**
     * Shared by every task creator: once set, getUrl returns it instead of uploading.
     */
    private val cachedUrl = MutableStateFlow<String?>(null)
    /**
     * No replay or buffer, so collectors see loading, success and error only while collecting, and
     * each emit waits for them.
     */
    private val imageResults = MutableSharedFlow<Resource<String>>()
    /**
     * Emitted only by createSdTask, when creation throws or gives no id.
     */
    private val doneEvents = MutableSharedFlow<Unit>()
    /**
     * Fires when a polled task reaches a final status (see finishTask). It never suspends: finishTask
     * emits from the task's own job, already cancelled, after which a suspending emit would throw and
     * the final status would never reach the task's flow.
     */
    internal val stateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val fileEvents = MutableSharedFlow<File>()
    /**
     * Keyed by task id in creation order; an HD task may share the flow of the task it came from.
     */
    internal val taskFlows = linkedMapOf<String, MutableStateFlow<Resource<SdTaskProgress>>>()
    /**
     * The same map behind a read-only type, not a copy, so readers see tasks as they are added.
     */
    private val taskFlowsView: Map<String, MutableStateFlow<Resource<SdTaskProgress>>> = taskFlows
    internal val taskJobs = linkedMapOf<String, Job>()
    private var cancelOnCleared = true
    internal val sdTaskRepository = SdTaskRepository()
    private val uploadPhotoRepository = UploadPhotoRepository()
    /**
     * Exclusive bounds for Random.nextInt in updateProgress, counted in 100 ms steps.
     */
    private val normalDelayBound = 15
    private val videoDelayBound = 100

    fun sdTaskFlows(): Map<String, MutableStateFlow<Resource<SdTaskProgress>>> = taskFlowsView

    /**
     * 是否自动取消生成
     */
    fun setAutoCancel(cancelOnCleared: Boolean) {
        this.cancelOnCleared = cancelOnCleared
    }

    fun isAutoCancel(): Boolean = cancelOnCleared

    /** The task whose pictures a result screen shows (set by the template result screen). */
    internal var resultTaskId: String? = null

    fun setTaskId(taskId: String?) {
        resultTaskId = taskId
    }

    /**
     * Upload failures do not appear here; they go to imageUploadFlow as errors.
     */
    fun createFailedFlow(): SharedFlow<Unit> = doneEvents.asSharedFlow()

    fun videoProcessFileFlow(): SharedFlow<File> = fileEvents.asSharedFlow()

    /**
     * viewModelScope is already cancelled when onCleared runs, so the cancels are launched on a
     * new Main scope. The ids are copied first, and each job is looked up again when that
     * coroutine runs.
     */
    override fun onCleared() {
        super.onCleared()
        if (cancelOnCleared) {
            val ids = taskJobs.keys.toList()
            CoroutineScope(Dispatchers.Main).launch {
                ids.forEach { cancelSdTask(taskJobs[it], it) }
            }
        }
    }

    fun cancelAllSDTasks() {
        // A copy of the ids is visited, as each cancel removes its id from taskJobs.
        taskJobs.keys.toList().forEach {
            cancelSDTask(it)
        }
    }

    /**
     * The job is read before launching, so the cancel gets the job registered at call time, or
     * null for an unknown id.
     */
    fun cancelSDTask(taskId: String) {
        val task = taskJobs[taskId]
        viewModelScope.launch {
            cancelSdTask(task, taskId)
        }
    }

    /**
     * A non-blank cached URL is returned without uploading, even for a different localImagePath.
     * Otherwise the upload runs on IO and is reported as started (0), then as succeeded (1) with
     * URL and time in ms, or as failed (2) with the message. A success holding null, from a file
     * upload that returned false, counts as failed.
     */
    private suspend fun getUrl(
        localImagePath: String,
        imageSize: Int,
    ): Result<String?> = cachedUrl.value.takeUnless { it.isNullOrBlank() }
        ?.let { Result.success(it) }
        ?: withContext(Dispatchers.IO) {
            DebugImageUploadReport.reportImageUpload(0)
            val startTime = System.currentTimeMillis()
            val result = obtainUploadUrl(localImagePath, imageSize)
            val cost = System.currentTimeMillis() - startTime
            val cosUrl = result.getOrNull()
            if (result.isSuccess && cosUrl != null) {
                DebugImageUploadReport.reportImageUpload(1, cosUrl, cost)
            } else {
                DebugImageUploadReport.reportImageUpload(2, cosUrl, cost, result.exceptionOrNull()?.message)
            }
            result.exceptionOrNull()?.printStackTrace()
            // Only a non-null URL is cached, so a failed upload is tried again on the next call.
            cosUrl?.also { cachedUrl.emit(it) }
            result
        }

    // 获取上传地址，压缩图片后上传，成功时返回可访问的地址
    private suspend fun obtainUploadUrl(filePath: String, maxSize: Int): Result<String?> =
        try {
            val request = UploadPhotoParams().apply {
                businessType = "sd_task"
                suffixName = ".png"
            }
            val data = uploadPhotoRepository.requestUploadUrl(request)
            // The same maxSize is passed as both width and height limit.
            val compressedPath = BitmapUtils.compressImage(filePath, maxSize, maxSize)
            val uploaded = uploadPhotoRepository.uploadFile(data.uploadUrl, compressedPath)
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
    ): StateFlow<Resource<SdTaskProgress>>? {
        // The cache file is named by the current time in ms; any existing file of that name is
        // deleted first.
        val localImagePath = File(
            BaseApplication.appContext.cacheDir,
            "${System.currentTimeMillis()}.png",
        ).apply {
            if (exists()) {
                delete()
            }
        }.absolutePath
        // resultPath runs on IO, and the path it returns, not localImagePath, is what is shown and
        // uploaded.
        val resultPath = withContext(Dispatchers.IO) {
            resultPath(File(localImagePath), localMedia, radio, localImagePath)
        }

        // 加载本地图片
        imageResults.emit(Resource.loading(resultPath))
        // The longer side bounds the upload; a 512×768 radio gives 768.
        val imageSize = max(radio.w, radio.h)
        val result = getUrl(resultPath, imageSize)
        val cosUrl = result.getOrNull()

        // Failure only emits an error on imageResults and returns null; doneEvents is not touched.
        // The message is empty when there is no exception, as with success(null).
        if (!result.isSuccess || cosUrl.isNullOrBlank()) {
            imageResults.emit(
                Resource.error(
                    result.exceptionOrNull()?.message ?: "", null
                )
            )
            return null
        }

        // Image-to-image is sent with kind TEMPLATE and polled as TEMPLATE, with the prompt and
        // uploaded URL. imageScale is written as w*h, e.g. "512*768".
        imageResults.emit(Resource.success(cosUrl))

        // 创建图生图任务
        return createSdTask(
            type = SdTaskType.TEMPLATE,
            request = SDTaskParams(
                tplId = templateId,
                prompt = prompt.value,
                kind = SdTaskType.TEMPLATE.toString(),
                imageScale = "${radio.w}*${radio.h}",
                convertImageUrl = cosUrl,
                denoisingStrength = strength,
                cfgScale = scale,
                steps = steps,
                vip_status = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    /**
     * Follows the same upload path as newTemplateTask, but the task kind is VIDEO_TEMPLATE,
     * batchSize is fixed at 1 and no prompt is sent. This type also gets the longer random
     * first-progress delay in updateProgress.
     */
    suspend fun newVideoTemplateTask(
        file: File,
        aiTemplateResponse: AiTemplateResponse,
        radio: RadioItem,
        gender: String? = null,
        skinColor: String? = null,
    ): StateFlow<Resource<SdTaskProgress>>? {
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
            request = SDTaskParams(
                tplId = aiTemplateResponse.id,
                kind = SdTaskType.VIDEO_TEMPLATE.toString(),
                imageScale = "${radio.w}*${radio.h}",
                convertImageUrl = cosUrl,
                batchSize = 1,
                skinPrompt = skinColor,
                genderPrompt = gender,
                vip_status = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    /**
     * Uploads the file as given, without the conversion step of newImg2ImgTask. It then creates a
     * TEMPLATE task from the template id, with batchSize images and optional gender and skin
     * prompts.
     */
    suspend fun newTemplateTask(
        file: File,
        aiTemplateResponse: AiTemplateResponse,
        radio: RadioItem,
        batchSize: Int = 1,
        gender: String? = null,
        skinColor: String? = null,
    ): StateFlow<Resource<SdTaskProgress>>? {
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
            request = SDTaskParams(
                tplId = aiTemplateResponse.id,
                kind = SdTaskType.TEMPLATE.toString(),
                imageScale = "${radio.w}*${radio.h}",
                convertImageUrl = cosUrl,
                batchSize = batchSize,
                skinPrompt = skinColor,
                genderPrompt = gender,
                vip_status = VipInfoManager.getInstance().isVip(),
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
        taskFlow: MutableStateFlow<Resource<SdTaskProgress>>? = null
    ): StateFlow<Resource<SdTaskProgress>>? {
        // Any failure creating the HD task yields null. A passed taskFlow lets the caller keep one
        // flow, which is then also registered under the new HD id. Otherwise a fresh loading flow
        // is made.
        return runCatching {
            sdTaskRepository.createHdTask(sdTaskId).taskId
        }.getOrNull()?.let { taskId ->
            val flow = taskFlow ?: MutableStateFlow(Resource.loading(SdTaskProgress(taskId)))
            taskFlows[taskId] = flow
            taskJobs[taskId] = viewModelScope.launch {
                // HD tasks are polled as HD_PICTURE, so their item keeps the id of the task they came from.
                checkSDTask(taskId, SdTaskType.HD_PICTURE, mineSdTaskName)
            }
            flow
        }
    }

    /**
     * With localMedia the call becomes image-to-image. Without it a TXT2IMG task is created
     * straight from the style id and prompt, with no upload and no imageResults emission.
     */
    suspend fun newSdTask(
        styleId: String,
        radio: RadioItem,
        strength: Double?,
        scale: Double?,
        steps: Int?,
        // 如果是本地图片，则是加载本地图片,生成 img2img 模版, 上传到cos
        localMedia: LocalMedia? = null,
    ): StateFlow<Resource<SdTaskProgress>>? {
        // 如果是本地图片，则是加载本地图片,生成 img2img 模版
        if (localMedia != null) {
            return newImg2ImgTask(styleId, radio, strength, scale, steps, localMedia)
        }
        // 创建文生图任务
        return createSdTask(
            type = SdTaskType.TXT2IMG,
            request = SDTaskParams(
                tplId = styleId,
                prompt = prompt.value,
                kind = SdTaskType.TXT2IMG.toString(),
                imageScale = "${radio.w}*${radio.h}",
                denoisingStrength = strength,
                cfgScale = scale,
                steps = steps,
                vip_status = VipInfoManager.getInstance().isVip(),
            )
        )
    }

    fun preDownloadVideoProcessMp4() {
        // Fetches a fixed video into the app video dir on IO and emits it on fileEvents. The
        // download is skipped when a cached copy passes the MD5 check. Errors are only printed.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val videoUrl = "https://media.example/video/14xbs92.mp4"
                val fileName = MediaPaths.fileNameFrom(videoUrl)
                val videoLocalPath = File(AppDirs.videoDir(), fileName)
                if (videoLocalPath.exists()) {
                    // 文件名为文件的 MD5，校验本地文件是否完整
                    val nameParts = fileName.replace("/", "").split(".")
                    val fileMd5 = EncryptUtils.encryptMD5File2String(videoLocalPath)
                    // EncryptUtils gives uppercase hex, so the name part before the first dot is
                    // uppercased before comparing. Slashes are removed before the split.
                    val expectedMd5 = nameParts.getOrNull(0)?.uppercase(Locale.ROOT)
                    // On a match the cached file is emitted and no download happens. On a mismatch
                    // the file is deleted and downloaded again.
                    if (fileMd5 == expectedMd5) {
                        fileEvents.emit(videoLocalPath)
                        return@launch
                    } else {
                        FileUtils.delete(videoLocalPath)
                    }
                }
                // The download is started first, and its progress is then read from
                // getDownloadInfoFlow by the same URL. collect suspends until that flow completes.
                DownloadFileManager.downloadFile(videoUrl, videoLocalPath.absolutePath)
                // The file is emitted once its download has finished without error.
                DownloadFileManager.getDownloadInfoFlow(videoUrl)
                    .collect(DownloadCollector(this@SDTaskViewModel, videoLocalPath))

            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Runs inside the task's job from taskJobs. Because of coroutineScope, it returns only after
     * any coroutines started inside it have finished. The first progress update is scheduled
     * before polling starts.
     */
    private suspend fun checkSDTask(
        taskId: String,
        type: SdTaskType,
        mineSdTaskName: String = "",
    ) = coroutineScope {
        // A task with no registered flow is neither updated nor polled.
        val taskFlow = taskFlows[taskId] ?: return@coroutineScope
        updateProgress(taskFlow, type)
        // Polls until a final status cancels this task's job: HD every 1.5 s, others every 3 s.
        if (type == SdTaskType.HD_PICTURE) {
            pollHdTask(this@SDTaskViewModel, taskId, mineSdTaskName)
        } else {
            pollSdTask(this@SDTaskViewModel, taskId, type)
        }
    }

    internal fun updateProgress(
        taskFlow: MutableStateFlow<Resource<SdTaskProgress>>,
        type: SdTaskType,
    ) {
        // The delay is a random 0 to 1.4 s (bound 15 × 100 ms), or 0 to 9.9 s for VIDEO_TEMPLATE
        // (bound 100). updateProgressTick then runs in viewModelScope. The Handler post is not
        // tied to the ViewModel. A launch after clearing does not run its body, because
        // viewModelScope is cancelled.
        val delay = if (type == SdTaskType.VIDEO_TEMPLATE) {
            Random().nextInt(videoDelayBound) * 100L
        } else {
            Random().nextInt(normalDelayBound) * 100L
        }

        Handler(Looper.getMainLooper()).postDelayed({
            viewModelScope.launch {
                // 更新进度
                updateProgressTick(taskFlow, this@SDTaskViewModel, type)
            }
        }, delay)
    }

    /**
     * Only a ResponseErrorException that has a message shows a toast; other errors are only
     * printed.
     */
    fun readLikeStatus(taskId: String, likeStatus: Int) {
        viewModelScope.launch {
            runCatching {
                sdTaskRepository.readLikeStatus(taskId, likeStatus)
            }.onFailure {
                it.printStackTrace()
                if (it is ResponseErrorException) {
                    it.message?.also { message ->
                        BaseApplication.appContext.showToast(message, 1)
                    }
                }
            }
        }
    }

    /**
     * Replaces the URL that getUrl reuses; null or blank makes the next task upload its image
     * again.
     */
    fun setUploadUrl(cosUrl: String?) {
        cachedUrl.value = cosUrl
    }

    fun uploadUrlFlow(): Flow<String?> = cachedUrl.asStateFlow()
}
