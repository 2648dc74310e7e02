/*
 * Holds the state of a media picker screen: it scans device albums into folders, optionally keeps
 * only JPEG and PNG items, reports how long the scan took, and exposes the folders, the current
 * folder and selection events as flows. A separate list puts a bundled demo picture ahead of the
 * cached model pictures whose files exist on disk. Each new list of face photo ids emitted into
 * facePhotoIds starts a fresh media load for those ids. Camera output goes to the app files
 * directory, and a captured photo path is added to the head of the "Recent" and "Camera" folders
 * and sent out as a click. setMediaTypes must run before scanMedia, because the scan reads
 * mediaTypes.
 */
package com.syrovio.generator.module.media.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.report.GalleryReport
import com.syrovio.generator.cache.AppDataCache
import com.syrovio.generator.cache.GalleryCache
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.media.bean.MediaFolder
import com.syrovio.generator.task.CheckPeopleGalleryTask
import com.syrovio.generator.util.media.AlbumConfig
import com.syrovio.generator.util.media.LocalMediaLoader
import com.syrovio.generator.base.utils.AppDirs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class MediaViewModel : ViewModel() {

    /**
     * Stays null until a scan returns at least one folder, then holds the first folder.
     */
    private val _currentFolder = MutableStateFlow<MediaFolder?>(null)
    private val _mediaList = MutableStateFlow(emptyList<LocalMedia>())

    fun getMediaList() = _mediaList.asStateFlow()

    //媒体点击
    private val clickMediaEvent = MutableSharedFlow<LocalMedia>()
    private val cameraEvent = MutableSharedFlow<Unit>()
    fun getCameraEvents() = cameraEvent.asSharedFlow()
    private val facePhotoIds = MutableStateFlow(listOf<String>())

    /**
     * flatMapLatest drops the running load when new ids arrive, and distinctUntilChanged skips a
     * result equal to the previous one.
     */
    private val mediaFlow: Flow<List<LocalMedia>> = facePhotoIds.flatMapLatest {
        LocalMediaLoader.loadAlbumTargetMedias(BaseApplication.appContext, it)
    }.distinctUntilChanged()

    init {
        CheckPeopleGalleryTask.run()
    }

    val currentFolder: StateFlow<MediaFolder?>
        get() = _currentFolder.asStateFlow()

    private val _folders =
        MutableStateFlow<List<MediaFolder>>(emptyList())

    val folders: StateFlow<List<MediaFolder>>
        get() = _folders.asStateFlow()

    //点击媒体的事件
    val clickMediaEvents: SharedFlow<LocalMedia>
        get() = clickMediaEvent.asSharedFlow()
    val mediaFlowOut: Flow<List<LocalMedia>>
        get() = mediaFlow

    /**
     * Returns null unless both files exist. An id of Int.MIN_VALUE keeps it apart from the model
     * picture ids -1, -2, … and from the timestamp ids used in sendPhotoPath.
     */
    private fun createDemoMedia(): LocalMedia? {
        val thumbFile = File(AppDirs.modelPictureDir(), "neo_model_demo_small.png")
        val originFile = File(AppDirs.modelPictureDir(), "neo_model_demo.jpg")
        if (!thumbFile.exists() || !originFile.exists()) return null
        val thumbnailPath = thumbFile.absolutePath
        val originPath = originFile.absolutePath
        return if (thumbnailPath.isNotBlank() && originPath.isNotBlank()) {
            LocalMedia().apply {
                id = Int.MIN_VALUE.toLong()
                this.path = thumbnailPath
                this.originPath = originPath
            }
        } else null
    }

    // 返回绝对路径字符串（找不到返回空串）
    private fun resolveDownloadPath(path: String): String {
        return runCatching {
            // Drops everything before the first "/", so "models/a/b.jpg" becomes "/a/b.jpg" under
            // the model picture directory. With no "/", indexOf gives -1, substring throws, and
            // runCatching turns that into "".
            val relative = path.substring(path.indexOf("/"), path.length)
            val file = File(AppDirs.modelPictureDir(), relative)
            if (!file.exists()) return ""
            file.absolutePath
        }.getOrElse { "" }
    }


    fun scanMedia(filterType: Boolean = false) { // 是否开启图片格式过滤
        val start = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            LocalMediaLoader
                .loadMediaAlbum(BaseApplication.appContext, AlbumConfig(getMediaTypes()))
                .catch { e ->
                    e.printStackTrace()
                    // Elapsed time counts from the scanMedia call, so it includes any wait before
                    // the IO dispatcher starts the coroutine.
                    val time = System.currentTimeMillis() - start
                    // A level of -1 reports a failed scan, while levels 1 to 4 report a success.
                    GalleryReport.reportGallery(1, -1, time)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }.collect { it ->
                    //过滤掉不允许上传的图片类型
                    if (it.isNotEmpty()) {
                        val allowTypes = setOf("image/jpeg", "image/jpg", "image/png")
                        val illegalTypes = mutableSetOf<String>()
                        it.forEach {
                            val filterImages = it.mediaList.filter { lm ->
                                val isAllow = allowTypes.contains(lm.mimeType.lowercase())
                                if (!isAllow) {
                                    illegalTypes.add(lm.mimeType)
                                }
                                // When filterType is false every item is kept. Either way, each
                                // folder's mediaList is replaced on the same folder object.
                                isAllow || !filterType
                            }.toMutableList()
                            it.mediaList = filterImages
                        }
                    }

                    val time = System.currentTimeMillis() - start

                    val total = it.size
                    // total counts folders, not media items. For example, 120 folders gives level
                    // 2.
                    val startLevel = when {
                        total >= 500 -> 4  // 500个及以上
                        total >= 300 -> 3  // 300-499个
                        total >= 100 -> 2  // 100-299个
                        else -> 1  // 100个以下
                    }
                    GalleryReport.reportGallery(1, startLevel, time)
                    // The folder list is emitted even when empty. In that case currentFolder keeps
                    // its previous value.
                    _folders.emit(it)
                    if (it.isNotEmpty()) {
                        _currentFolder.emit(it.first())
                    }
                }
        }
    }

    //更新点击的媒体
    fun updateClickMedia(media: LocalMedia) {
        viewModelScope.launch {
            // The shared flow has no replay, so a click emitted while nothing collects it is lost.
            clickMediaEvent.emit(media)
        }
    }


    fun getFacePhoto() {
        // The ids are read when this is called, not when the coroutine runs.
        val faceIds: List<String> = GalleryCache.getPeopleIds()
        viewModelScope.launch {
            facePhotoIds.emit(faceIds)
        }
    }

    fun createPhotoUri(): Uri {
        val fileName = String.format("neomoe_photo_%s.jpg", System.currentTimeMillis())
        // 使用应用私有目录
        val outputFile = File(BaseApplication.appContext.filesDir, fileName)
        return Uri.fromFile(outputFile)
    }

    fun getModelPicture() {
        val modelPictureList = AppDataCache.getModelPictures()
        viewModelScope.launch {
            val list: List<LocalMedia> =
                modelPictureList.mapIndexedNotNull { index, item ->
                    val media = LocalMedia()
                    val thumbnailPath = resolveDownloadPath(item.thumbnail)
                    val originPath = resolveDownloadPath(item.origin)
                    if (thumbnailPath.isNotBlank() && originPath.isNotBlank()) {
                        // Ids follow the position in the cached list, so a skipped entry leaves a
                        // gap; e.g. if index 1 is missing, the ids are -1 and -3.
                        media.id = -(index + 1).toLong()
                        media.path = thumbnailPath
                        media.originPath = originPath
                        media
                    } else null
                }
            // 额外添加一条本地资源到目录头部
            val addList = mutableListOf<LocalMedia>()
            // The demo picture, when both of its files exist, always comes first.
            createDemoMedia()?.let {
                addList.add(it)
            }
            addList.addAll(list)
            _mediaList.emit(addList)
        }
    }

    /**
     * This is an empty list until setMediaTypes is called.
     */
    fun getMediaTypes(): List<Int> {
        return mediaTypes
    }

    //查询的媒体类型
    private var mediaTypes = emptyList<Int>()
    fun setMediaTypes(mediaTypes: List<Int>) {
        this.mediaTypes = mediaTypes
    }

    fun sendPhotoPath(path: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val media = LocalMedia()
            // A blank path still yields a LocalMedia with default fields, and that object is
            // inserted and emitted as well.
            if (path.isNotBlank()) {
                media.id = System.currentTimeMillis()
                media.path = path
                media.originPath = path
            }
            val mediaFolders = _folders.value
            mediaFolders.forEach {
                // Only non-empty folders with these names get the item. Their lists change in
                // place, with no new emission from _folders.
                if (it.folderName == "Recent" || it.folderName == "Camera") {
                    if (it.mediaList.size > 0) {
                        it.mediaList.add(0, media)
                    }
                }
            }
            // This starts a second coroutine to emit the click, so the emit happens after the
            // folder update.
            updateClickMedia(media)
        }
    }

    fun openCameraEvent() {
        viewModelScope.launch {
            cameraEvent.emit(Unit)
        }
    }

    //创建应用私有目录下的照片 Uri 及其路径
    fun createPhotoUriAndPath(): Pair<Uri, String> {
        // The file is named with the current time in milliseconds. It is not created here; only
        // its Uri and path are returned.
        val fileName = String.format("neomoe_photo_%s.jpg", System.currentTimeMillis())
        // 使用应用私有目录
        val outputFile = File(BaseApplication.appContext.filesDir, fileName)
        return Pair(Uri.fromFile(outputFile), outputFile.path)
    }

    // The names MediaActivity uses for the members above.
    val selectedMedia: SharedFlow<LocalMedia>
        get() = clickMediaEvents
    val mediaFolders: StateFlow<List<MediaFolder>>
        get() = folders
    val cameraRequests: SharedFlow<Unit>
        get() = getCameraEvents()

    fun selectMediaType(mediaTypes: List<Int>) = setMediaTypes(mediaTypes)

    /**
     * This uses the default filterType of false, so no MIME filtering happens.
     */
    fun loadMediaFolders() = scanMedia()

    // The face photo tab's pictures.
    fun loadTabs() = getFacePhoto()

    fun onImageScanned(path: String) = sendPhotoPath(path)

    fun createCameraOutput(): Pair<Uri, String> = createPhotoUriAndPath()
}
