/*
 * Scans the device's JPEG and PNG images in the background with ML Kit face detection and records
 * which media ids contain at least one face. It also answers a one-off face check for a single
 * image path. run checks the read permission for the OS level and loads album media, passing the
 * last checked id from GalleryCache. It hands each non-empty batch to runDetectPeopleTask, which
 * collects matching ids and saves them when the last item's detection completes. Both paths share
 * one detector that initFaceDetector creates lazily and the scan closes when it finishes.
 */
package com.syrovio.generator.task

import android.Manifest
import android.os.Build
import com.syrovio.generator.cache.GalleryCache
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.util.BitmapUtils
import com.syrovio.generator.util.media.AlbumConfig
import com.syrovio.generator.util.media.LocalMediaLoader
import com.blankj.utilcode.util.PermissionUtils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

/**
 * 后台检查人像 gallery 的任务类。
 * 
 * 此类负责在后台线程中检测包含人脸的图片，并将这些图片的ID存储在缓存中。
 * 它还提供了一个方法来检测特定路径下图片中是否有人像。
 * 
 * @property hasStarted 标记是否已经开始执行任务
 * @property scope 协程作用域，用于在后台线程运行协程
 * @property faceDetector 人脸检测器实例
 * @property detectScope 人脸检测的协程作用域
 */
object CheckPeopleGalleryTask {
    /**
     * Set once in run and never reset here, so the gallery scan starts at most once per process.
     */
    private var hasStarted = false
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Null until initFaceDetector runs, and set back to null after the scan finishes its last
     * image.
     */
    private var faceDetector: FaceDetector? = null
    private var detectScope: CoroutineScope? = null
    /**
     * 初始化人脸检测器。
     * 
     * 创建并配置人脸检测器选项，然后使用这些选项初始化faceDetector实例。
     * 这个方法是同步的，以确保在多线程环境中安全地初始化检测器。
     */
    @Synchronized
    private fun initFaceDetector() {
        // Repeated calls reuse the existing client; @Synchronized keeps concurrent callers from
        // building two clients.
        if (faceDetector != null) return
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setExecutor {
                // The detector's work is dispatched through runOnDetector onto detectScope when it
                // exists, otherwise onto the shared IO scope.
                runOnDetector(it)
            }
            .build()
        faceDetector = FaceDetection.getClient(options)
    }

    /**
     * 切换当前线程到检测协程作用域并执行指定的任务。
     * 如果检测协程作用域存在，则使用它；否则使用默认协程作用域。
     */
    private fun runOnDetector(runnable: Runnable) {
        if (detectScope != null) {
            detectScope?.launch { runnable.run() }
        } else {
            scope.launch { runnable.run() }
        }
    }

    /**
     * 执行人像检测任务。
     * 
     * 此方法根据给定的本地媒体数据列表，检测其中包含人像的媒体，并将这些媒体的ID存储起来。
     * 
     * @param data 本地媒体数据列表
     */
    private fun runDetectPeopleTask(data: List<LocalMedia>) {
        // limitedParallelism(1) lets at most one coroutine on this scope run at a time. Each call
        // replaces the previous scope without cancelling it.
        detectScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
        detectScope?.launch {
            initFaceDetector()
            val ids = mutableListOf<String>()
            // Starts from the saved ids so the list later passed to savePeopleIds also holds
            // earlier results.
            ids.addAll(GalleryCache.getPeopleIds())
            // Completion is keyed to the last item's id; the 0L fallback is not reached from run,
            // which passes only non-empty lists.
            val lastId = data.lastOrNull()?.id ?: 0L
            data.forEach {
                try {
                    // A null result, from a failed decode or a cleared weak reference, skips the
                    // image without detection.
                    val bitmap = BitmapUtils.decodeWeakBitmap(
                        it.originPath,
                        400,
                        400
                    )?.get()
                    if (bitmap != null) {
                        val image = InputImage.fromBitmap(bitmap, 0)
                        faceDetector?.process(image)
                            ?.addOnSuccessListener { faces ->
                                if (faces.size > 0) {
                                    ids.add(it.id.toString())
                                }
                            }?.addOnCompleteListener { _ ->
                                if (it.id == lastId) {
                                    // addOnCompleteListener fires on both success and failure, so
                                    // the save still happens when detection of the last image
                                    // fails.
                                    detectScope?.launch {
                                        GalleryCache.savePeopleIds(ids)
                                        // The next run reads this value back and passes it to the
                                        // media loader.
                                        GalleryCache.setLastCheckedId(it.id)
                                        // Clearing the field makes the next initFaceDetector call
                                        // build a fresh client.
                                        faceDetector?.close()
                                        faceDetector = null
                                    }
                                }
                            }
                    }
                } catch (it: Throwable) {
                    // 单张图片处理失败时忽略，继续处理下一张
                }
            }
        }
    }

    /**
     * 检测指定路径的图片中是否包含人脸。
     */
    fun postTask(path: String): Flow<Boolean> = callbackFlow {
        val bitmap = BitmapUtils.decodeWeakBitmap(path, 500, 500)?.get()
        if (bitmap == null) {
            // An undecodable path emits false and ends the flow without touching the detector.
            trySend(false)
            close()
            return@callbackFlow
        }
        initFaceDetector()
        val image = InputImage.fromBitmap(bitmap, 0)
        faceDetector?.process(image)?.addOnSuccessListener {
            // True when at least one face is found, for example two faces give true.
            trySend(it.size > 0)
        }?.addOnFailureListener {
            trySend(false)
        }
        // Keeps the flow open after its single value until the collector cancels.
        awaitClose {}
    }

    /**
     * 执行人像检测任务。
     * 
     * 此方法启动一个后台任务，检测图片库中的人像，并将检测到的人像ID存储起来。
     * 它首先检查是否有必要的权限，然后加载图片库中的图片。
     * 如果有图片，它会调用runDetectPeopleTask方法来执行实际的检测操作。
     * 如果任务已经开始，这个方法不会重复执行。
     */
    fun run() {
        // Android 13 and later need READ_MEDIA_IMAGES; older versions need READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES) || hasStarted) return
        } else {
            if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) || hasStarted) return
        }
        // Set before launching, so a second call returns immediately even while loading is still
        // running.
        hasStarted = true
        scope.launch {
            val time = GalleryCache.getLastCheckedId()
            val config = AlbumConfig(
                listOf(0),
                gif = false,
                queryOnlyList = mutableListOf("image/jpeg", "image/jpg", "image/png")
            )
            LocalMediaLoader.loadAlbumMedias(
                BaseApplication.appContext,
                config,
                time.toString()
            ).catch {

            }.collect {
                if (it.isNotEmpty()) {
                    // Each non-empty emitted list starts its own detection pass.
                    runDetectPeopleTask(it)
                }
            }
        }
    }
}
