/*
 * Runs one photo-to-video task from upload to result and publishes its state to the UI through
 * taskState. newVideoTemplateTask uploads the photo once through getUrl, then asks the repository
 * to create a task in createSdTask. It then starts a 3-second polling loop, held in job, that
 * calls checkSDTask. checkLastTask restarts that loop from the id saved in HomeCache, and every
 * terminal status cancels the loop and clears the saved id and file. When polling first reports
 * PROCESSING, a main-looper Handler chain (scheduleProgress and updateProgress) raises an
 * estimated progress value that the polls carry forward.
 */
package com.syrovio.generator.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.DebugImageUploadReport
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.common.repository.SdTaskRepository
import com.syrovio.generator.http.exception.ResponseErrorException
import com.syrovio.generator.module.templates.bean.SDTaskStatus
import com.syrovio.generator.module.templates.bean.SdTaskProgress
import com.syrovio.generator.module.templates.bean.SdTaskType
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.repository.UploadPhotoRepository
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.showToast
import com.syrovio.generator.util.purchase.VipInfoManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication
import android.os.Handler
import android.os.Looper
import model.SDTaskParams
import zaltevo.UploadPhotoParams
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * SD 任务 ViewModel
 */
class SDTaskViewModelV2 : ViewModel() {
    /**
     * Only set and observed here; the task flow never reads it.
     */
    private val templateState = MutableStateFlow<AiTemplateResponse?>(null)
    /**
     * Starts at a square 640 by 640 ratio until the UI picks another.
     */
    private val selectedRatioState: MutableStateFlow<RadioItem> = MutableStateFlow(RadioItem("1:1", 640, 640))
    /**
     * Access URL of the last uploaded photo; while it is non-blank, getUrl returns it instead of
     * uploading again, and setUploadedUrl(null) allows a fresh upload.
     */
    private val uploadedUrlState: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Null means no task is active, and newVideoTemplateTask only starts a task while it is null;
     * the SdTaskProgress inside carries the local photo path, the simulated progress and the
     * processing start time.
     */
    private val taskState: MutableStateFlow<Resource<SdTaskProgress>?> = MutableStateFlow(null)

    private val taskStateFlow = taskState.asStateFlow()

    private val sdTaskRepository: SdTaskRepository = SdTaskRepository()
    private val uploadRepository: UploadPhotoRepository = UploadPhotoRepository()

    /**
     * The polling coroutine; createSdTask and checkLastTask both assign it, while terminal
     * statuses and cancelSDTask cancel it.
     */
    private var job: Job? = null

    var enabled = true

    /**
     * Exclusive bounds, in 100 ms units, for the random delay between progress steps: up to 1.4 s
     * for normal tasks, up to 9.9 s for video tasks.
     */
    private val normalTaskSlots = 15
    private val videoTaskSlots = 100

    /**
     * Number of progress steps since the task last entered PROCESSING; the shown progress is ticks
     * times 3 plus a random 0 to 2, capped at 99.
     */
    private var progressTicks = 0

    /**
     * The delay is the random slot times 100 ms, so nextInt(100) returning 42 posts after 4200 ms.
     * The posted callback is never removed; the chain ends only through the status checks in
     * updateProgress.
     */
    private fun scheduleProgress(taskType: SdTaskType) {
        val delayMs = (Random().nextInt(if (taskType == SdTaskType.VIDEO_TEMPLATE) videoTaskSlots else normalTaskSlots) * 100L)

        Handler(Looper.getMainLooper()).postDelayed({
            updateProgress(taskType)
        }, delayMs)
    }

    /**
     * Copies the current snapshot with only progress replaced, then schedules the next step. The
     * early returns end the chain as soon as the task is cleared or polling has moved it out of
     * PROCESSING.
     */
    private fun updateProgress(taskType: SdTaskType) {
        viewModelScope.launch {
            val taskSnapshot =
                taskState.value?.data ?: return@launch

            if (taskSnapshot.status != SDTaskStatus.PROCESSING)
                return@launch

            val interval = Random().nextInt(3)

            // Example: with progressTicks 10 and interval 2 the value is 32; at 33 ticks it would
            // be 99 to 101, so the cap below holds it at 99.
            var currentProgress = progressTicks * 3 + interval

            if (currentProgress >= 99)
                currentProgress = 99

            val progressData = SdTaskProgress(
                taskId = taskSnapshot.taskId,
                status = taskSnapshot.status,
                position = taskSnapshot.position,
                urls = taskSnapshot.urls,
                time = taskSnapshot.time,
                progress = currentProgress,
                path = taskSnapshot.path,
                resultUrl = taskSnapshot.resultUrl
            )

            // Still sent as loading; because checkSDTask copies progress from the snapshot, the
            // next poll keeps this estimate.
            taskState.emit(
                Resource.loading(
                    data =
                        progressData))

            // This check runs before the increment, so the chain stops once progressTicks reaches
            // 33. progressTicks is reset each time a task enters PROCESSING.
            if (progressTicks * 3 < 99)
                scheduleProgress(taskType)

            // Runs after scheduling, and the next step only fires after its delay, so that step
            // sees the incremented count.
            progressTicks++
        }
    }

    // 监听选中的宽高比
    fun observeSelectedRatio(): StateFlow<RadioItem> = selectedRatioState.asStateFlow()

    // 设置选中的宽高比
    fun setSelectedRatio(radioItem: RadioItem) {
        viewModelScope.launch {
            selectedRatioState.emit(radioItem)
        }
    }

    fun setTemplate(template: AiTemplateResponse?) {
        viewModelScope.launch {
            templateState.emit(template)
        }
    }

    fun observeTemplate() = templateState.asStateFlow()

    fun observeUploadedUrl() = uploadedUrlState.asStateFlow()

    fun observeTaskState() = taskStateFlow

    /**
     * Writes synchronously, unlike the setters above that emit from a launched coroutine.
     */
    fun setUploadedUrl(uploadedUrl: String?) {
        uploadedUrlState.value = uploadedUrl
    }

    /**
     * Does not cancel job; later polls still update video times, then drop their result because
     * the snapshot is null.
     */
    fun clearTask() {
        viewModelScope.launch {
            taskState.emit(null)
        }
    }

    /**
     * Resumes a task saved by createSdTask, for example after a restart. The IN_QUEUE placeholder
     * gives checkSDTask a snapshot to merge into. Polling always treats the task as
     * VIDEO_TEMPLATE, and a task already processing on the server triggers the PROCESSING
     * transition on the first poll.
     */
    fun checkLastTask() {
        val lastSDTaskId = HomeCache.getLastSdTaskId()

        if (lastSDTaskId.isNullOrBlank())
            return

        viewModelScope.launch {
            val lastSDTaskPath = HomeCache.getLastSdTaskFile()

            taskState.emit(Resource.loading(data = SdTaskProgress(taskId = lastSDTaskId, status = SDTaskStatus.IN_QUEUE, path = lastSDTaskPath)))

            job = viewModelScope.launch {
                while (isActive) {
                    checkSDTask(lastSDTaskId, SdTaskType.VIDEO_TEMPLATE)
                    delay(3000L)
                }
            }
        }
    }

    /**
     * Requests an upload slot, compresses the photo within a widthOrHeight square and sends it.
     * The result is success with the access URL, success with null when uploadFile reports false,
     * or failure after the exception is recorded in Crashlytics.
     */
    private suspend fun obtainUploadUrl(originPath: String, widthOrHeight: Int): Result<String?> = try {
        val uploadParams = UploadPhotoParams()
        uploadParams.businessType = "sd_task"
        uploadParams.suffixName = ".png"

        val uploadPhotoBean = uploadRepository.requestUploadUrl(uploadParams)

        val path = BitmapUtils.compressImage(originPath, widthOrHeight, widthOrHeight)

        val uploadSuccess = uploadRepository.uploadFile(uploadPhotoBean.uploadUrl, path)

        Result.success(if (uploadSuccess) uploadPhotoBean.accessUrl else null)
    } catch (throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        throwable.printStackTrace()

        Result.failure(throwable)
    }

    /**
     * Reports steps 0 and then 1 or 2 around the upload, with the elapsed milliseconds. A success
     * holding a null URL counts as step 2.
     */
    private suspend fun getUrl(originPath: String, widthOrHeight: Int): Result<String?> {
        // 如果上传过就不在上传
        if (!uploadedUrlState.value.isNullOrBlank())
            return Result.success(uploadedUrlState.value)

        return withContext(Dispatchers.IO) {
            // 上报步骤: 0 开始上传, 1 上传成功, 2 上传失败
            DebugImageUploadReport.reportImageUpload(0)
            val startTime = System.currentTimeMillis()

            val result = obtainUploadUrl(originPath, widthOrHeight)
            val url = result.getOrNull()
            val costMs = System.currentTimeMillis() - startTime
            // Step 1 is reported only when a URL was obtained.
            if (result.isSuccess && url != null) {
                DebugImageUploadReport.reportImageUpload(1, url, costMs)
            } else {
                DebugImageUploadReport.reportImageUpload(
                    2, url, costMs, result.exceptionOrNull()?.message
                )
            }
            result.exceptionOrNull()?.printStackTrace()

            // Only a real URL is cached, so a failed upload is tried again on the next task.
            if (url != null)
                uploadedUrlState.emit(url)

            result
        }
    }

    /**
     * A thrown exception and a missing task id both end in the same error state. On success, the
     * `return` inside the inline onSuccess leaves createSdTask before any polling starts.
     */
    private suspend fun createSdTask(taskType: SdTaskType, taskRequest: SDTaskParams) {
        runCatching {
            val taskDetail = sdTaskRepository.createTask(taskRequest)

            // The server's isVip flag updates the local VIP state; only the value 1 counts as VIP.
            taskDetail.isVip?.let {
                VipInfoManager.getInstance().setVip(it.toInt() == 1)
            }

            taskDetail.task?.taskId
        }.onFailure {
            it.printStackTrace()
            taskState.emit(Resource.error(msg = "创建SD任务失败", data = null))
        }.onSuccess {
            if (it == null) {
                taskState.emit(Resource.error(msg = "创建SD任务失败", data = null))
                return
            }

            if (taskType == SdTaskType.VIDEO_TEMPLATE)
                // Deducts one video use locally at once; the count polled in checkSDTask later
                // replaces it with the server's value.
                UserManager.videoTimes.value?.let { videoTimes -> UserManager.updateVideoTimes(videoTimes - 1L) }

            HomeCache.setLastSdTaskId(it)
            // The path comes from the REQUESTING placeholder emitted by newVideoTemplateTask, and
            // is saved so that checkLastTask can show the same photo.
            val sdTaskPath = taskState.value?.data?.path
            HomeCache.setLastSdTaskFile(sdTaskPath ?: "")

            // checkSDTask launches its own coroutine and returns at once, so requests go out every
            // 3 s without waiting for the previous response.
            job = viewModelScope.launch {
                while (isActive) {
                    checkSDTask(it, taskType)
                    delay(3000L)
                }
            }
        }
    }

    /**
     * For HD_PICTURE the polled id becomes sdTaskId and the caller's sdTaskId becomes taskId;
     * every other type keeps taskId as is.
     */
    private fun checkSDTask(taskId: String, taskType: SdTaskType, sdTaskId: String = "") {
        viewModelScope.launch {
            runCatching {
                val inspirationTaskType = taskType == SdTaskType.HD_PICTURE
                val taskDetail = sdTaskRepository.getTaskDetail(taskId)

                val taskSnapshot = taskState.value?.data

                // Applied before the null-snapshot check, so video times stay current even after
                // clearTask.
                taskDetail.videoTimes?.let {
                    if (taskType == SdTaskType.VIDEO_TEMPLATE) {
                        UserManager.updateVideoTimes(it.toInt().toLong())
                    }
                }

                if (taskSnapshot == null)
                    return@launch

                val oldStatus = taskSnapshot.status
                val newStatus = SDTaskStatus.fromCode(taskDetail.status)!!
                // A missing or non-positive queue position shows as 1; a pos of 5 stays 5.
                val newPos = taskDetail.pos?.takeIf { it > 0 } ?: 1

                // time is stamped only on the poll that moves the task into PROCESSING, and
                // progress, path and resultUrl are kept from the snapshot.
                val sdTaskProgress = SdTaskProgress(
                    taskId = if (inspirationTaskType) sdTaskId else taskId,
                    sdTaskId = if (inspirationTaskType) taskId else null,
                    status = newStatus,
                    position = newPos,
                    urls = taskDetail.urls ?: emptyList(),
                    time = if (oldStatus != SDTaskStatus.PROCESSING && newStatus == SDTaskStatus.PROCESSING) System.currentTimeMillis() else taskSnapshot.time,
                    progress = taskSnapshot.progress,
                    path = taskSnapshot.path,
                    resultUrl = taskSnapshot.resultUrl
                )

                // Running states are sent as loading, FINISH as success with its urls. Every
                // terminal state stops polling and clears the saved id, so checkLastTask will not
                // resume it.
                val result = when (taskDetail.status) {
                    SDTaskStatus.IN_QUEUE.code -> Resource.loading(data = sdTaskProgress)

                    SDTaskStatus.PROCESSING.code -> Resource.loading(data = sdTaskProgress)

                    SDTaskStatus.FINISH.code -> {
                        job?.cancel()
                        HomeCache.setLastSdTaskId("")
                        HomeCache.setLastSdTaskFile("")

                        Resource.success(data = sdTaskProgress)
                    }

                    SDTaskStatus.CANCELED.code -> {
                        job?.cancel()
                        HomeCache.setLastSdTaskId("")
                        HomeCache.setLastSdTaskFile("")

                        Resource.error(msg = "", data = sdTaskProgress)
                    }

                    SDTaskStatus.FAILURE.code -> {
                        job?.cancel()
                        HomeCache.setLastSdTaskId("")
                        HomeCache.setLastSdTaskFile("")

                        Resource.error(msg = BaseApplication.appContext.getString(R.string.server_error), data = sdTaskProgress)
                    }

                    SDTaskStatus.FINISH_BUT_CANCEL.code -> {
                        job?.cancel()
                        HomeCache.setLastSdTaskId("")
                        HomeCache.setLastSdTaskFile("")

                        Resource.error(msg = "", data = sdTaskProgress)
                    }

                    else -> null
                }

                // Compares against the stored snapshot, so once PROCESSING is emitted, later polls
                // do not restart the progress chain or count it again.
                if (oldStatus != SDTaskStatus.PROCESSING && newStatus == SDTaskStatus.PROCESSING) {
                    if (taskType == SdTaskType.VIDEO_TEMPLATE) {
                        // 加一下
                        HomeCache.setVideoTemplateGenerateCount(HomeCache.getVideoTemplateGenerateCount() + 1)
                    }
                    progressTicks = 0
                    scheduleProgress(taskType)
                }

                // A status code that fromCode accepts but the when above does not list gives null
                // here, which clears taskState just as clearTask does.
                taskState.emit(result)
            }
        }
    }

    /**
     * Stops polling before asking the server to cancel. With no current task id the server call is
     * skipped, but the saved id, the saved file and taskState are still cleared.
     */
    fun cancelSDTask() {
        viewModelScope.launch {
            runCatching {
                // If cancelTask throws, runCatching skips the clearing below, so the saved id
                // remains and an error is emitted.
                job?.cancel()

                val taskId = taskState.value?.data?.taskId

                if (!taskId.isNullOrBlank())
                    sdTaskRepository.cancelTask(taskId)

                HomeCache.setLastSdTaskId("")
                HomeCache.setLastSdTaskFile("")
                taskState.emit(null)
            }.onFailure {
                it.printStackTrace()
                taskState.emit(Resource.error(msg = BaseApplication.appContext.getString(R.string.server_error), data = taskState.value?.data))
            }
        }
    }

    /**
     * 创建视频模板任务
     * @param file 原图文件
     * @param template 模板
     * @param radio 选中的宽高比
     * @param gender 视频/换脸模板性别
     * @param skinColor 视频/换脸模板肤色
     */
    fun newVideoTemplateTask(file: File, template: AiTemplateResponse, radio: RadioItem, gender: String? = null, skinColor: String? = null) {
        viewModelScope.launch {
            // Only one task at a time; a finished or failed task has to be cleared before a new
            // one can start.
            if (taskState.value != null)
                return@launch

            taskState.emit(Resource.loading(
                    data = SdTaskProgress(status = SDTaskStatus.UPLOADING_PIC, path = file.absolutePath)))

            // The upload is bounded by the longer side, for example 1280 for a 720 by 1280 ratio.
            val size = maxOf(radio.w, radio.h)
            val url = getUrl(file.absolutePath, size).getOrNull()

            if (url.isNullOrBlank()) {
                taskState.emit(Resource.error(msg = "图片上传失败", data = null))
                return@launch
            }

            taskState.emit(Resource.loading(
                    data = SdTaskProgress(status = SDTaskStatus.REQUESTING, resultUrl = url, path = file.absolutePath)))

            // imageScale is sent as width*height, for example "640*640" for the default ratio.
            val taskRequest = SDTaskParams(
                tplId = template.id,
                kind = SdTaskType.VIDEO_TEMPLATE.toString(),
                imageScale = "${radio.w}*${radio.h}",
                convertImageUrl = url,
                batchSize = 1,
                genderPrompt = gender,
                skinPrompt = skinColor,
                vip_status = VipInfoManager.getInstance().isVip()
            )

            createSdTask(SdTaskType.VIDEO_TEMPLATE, taskRequest)
        }
    }

    /**
     * Failures are only logged, except a ResponseErrorException with a message, which is also
     * shown as a toast.
     */
    fun readLikeStatus(taskId: String, likeStatus: Int) {
        viewModelScope.launch {
            runCatching {
                sdTaskRepository.readLikeStatus(taskId, likeStatus)
            }.onFailure {
                it.printStackTrace()

                if (it is ResponseErrorException)
                    it.message?.let { errMs -> BaseApplication.appContext.showToast(errMs, 1) }
            }
        }
    }
}
