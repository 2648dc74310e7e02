/*
 * Drives a template results screen: it pages templates for a chosen category, loads a single
 * template list, and saves generated images and videos to the device gallery and to an app work
 * directory. Category requests go into a shared flow, and its newest value is switched into a
 * fresh Pager, so each request replaces the previous paging stream. Saved outputs are registered
 * with ExportAiTemplateListLiveData on the main thread, with type 0 for images and 2 for videos. A
 * downloaded video's path is kept in the SavedStateHandle under VIDEO_KEY, which is what videoFile
 * reads.
 */
package com.syrovio.generator.module.templates.viewmodel

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.WatermarkBitmap
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.data.model.Page
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.pagesource.TemplatesPagingSource
import com.syrovio.generator.module.templates.repository.TemplateLocalDataSource
import com.syrovio.generator.module.templates.repository.TemplateRemoteDataSource
import com.syrovio.generator.module.templates.repository.TemplateRepository
import com.syrovio.generator.util.DownloadFileManager
import com.syrovio.generator.util.MediaPaths
import com.bribeza.base.app.BaseApplication
import zaltevo.CategoryIdParams
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ExperimentalCoroutinesApi
class TemplateResultViewModel(private val state: SavedStateHandle) : ViewModel() {
    private val repository = TemplateRepository(TemplateLocalDataSource(), TemplateRemoteDataSource())

    private val selectedIds: MutableList<Int> = ArrayList()
    /**
     * Returns the list itself, not a copy, so callers that change it change this view model's
     * selection.
     */
    fun getSelectedIds() = selectedIds

    /**
     * With replay 1, a collector that starts after a request still receives the last one;
     * DROP_OLDEST keeps emit from suspending, so rapid requests leave only the newest pending.
     */
    private val _categorySearchRequests = MutableSharedFlow<CategoryIdParams>(
                replay = 1,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // 暴露分页数据
    val categoryTemplates: Flow<PagingData<AiTemplateResponse>> = _categorySearchRequests.flatMapLatest {
        // flatMapLatest cancels the previous Pager when new params arrive. The factory captures
        // those params, so each paging source it creates queries the same category.
        Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = { TemplatesPagingSource(it) }
        ).flow
    }

    private val _templateFlow = MutableStateFlow<List<AiTemplateResponse>>(emptyList())
    val templateFlow = _templateFlow.asStateFlow()

    private val _saveSuccess = MutableSharedFlow<Boolean>()
    val saveSuccess = _saveSuccess.asSharedFlow()

    /**
     * Maps the stored path to a File, or null before any video has been saved; Lazily starts on
     * the first collector and then stays active for the view model's lifetime.
     */
    val videoFile: StateFlow<File?> = state.getStateFlow<String?>(VIDEO_KEY, null).map {
        it?.let(::File)
    }.stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = null)

    companion object {
        const val VIDEO_KEY = "video"
    }


    /**
     * The whole argument goes to MimeTypeMap as an extension, so callers pass a bare extension:
     * "png" gives an image type, "mp4" a video type, and empty gives null.
     */
    private fun mimeTypeOf(displayName: String): String? =
        if (!TextUtils.isEmpty(displayName)) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(displayName.lowercase())
        } else null

    /**
     * Glide's submit returns a future and get blocks until the file is ready, which is why this
     * runs on the IO dispatcher.
     */
    private suspend fun downloadFile(url: String) = withContext(Dispatchers.IO) {
        BaseApplication.appContext.let { context ->
            GlideUtils
                .with(context)
                .asFile()
                .load(url)
                .submit()
        }.get()
    }

    /**
     * From Android 10 this inserts a MediaStore row and returns its content Uri; below that it
     * returns a file Uri in the public Pictures folder. Without a name, the current time in
     * milliseconds is used.
     */
    private fun createOutputUri(extension: String = "", name: String? = null): Uri {
        val displayName = name ?: System.currentTimeMillis().toString()
        //Android 10 保存到相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

            val mimeType = mimeTypeOf(extension)
            if (!TextUtils.isEmpty(mimeType)) {
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // A video MIME type moves the entry into the video collection and the Movies
                // folder instead of images and Pictures.
                if (mimeType?.contains("video") == true) {
                    collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                }
            }
            // insert returns null when the row cannot be created; the non-null assertion then
            // throws, and the save methods' catch blocks turn that into a null result.
            return BaseApplication.appContext
                .contentResolver
                ?.insert(collection, contentValues)!!
        } else {
            val FileName = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES
            var destFile = File(FileName)
            if (!destFile.exists()) {
                destFile.mkdir()
            }
            // The extension is appended only if it is missing, so "clip" with "mp4" becomes
            // "clip.mp4" while "clip.mp4" stays unchanged.
            if (extension.isNotEmpty() && !displayName.endsWith(".$extension")) {
                destFile = File(destFile, "$displayName.$extension")
            } else {
                destFile = File(destFile, displayName)
            }
            return Uri.fromFile(destFile)
        }
    }

    //下载并保存视频
    fun downloadVideo(url: String) {
        // Starts the download, then follows its progress flow; the file goes into the app's
        // private files directory.
        viewModelScope.launch(Dispatchers.IO) {
            val fileName: String = MediaPaths.buildFileName("VIDEO", "mp4")
            val targetDir: File = AppDirs.myWorkDir()
            val targetFile = File(BaseApplication.appContext.filesDir, fileName)

            DownloadFileManager.downloadFile(url, targetFile.path)
            DownloadFileManager.getDownloadInfoFlow(url).collect {
                // Flow emissions and the saved-state write happen on the main thread. An error
                // emits false; only a report of 100 percent or more stores the path and emits
                // true.
                withContext(Dispatchers.Main) {
                    if (it.exception != null) {
                        _saveSuccess.emit(false)
                    } else {
                        if (it.percent >= 100) {
                            state[VIDEO_KEY] = targetFile.absolutePath
                            _saveSuccess.emit(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the first page with a default Page. runCatching drops any failure, leaving
     * templateFlow at its previous value.
     */
    fun fetchTemplateCategoryListV2(tagId: String, templateId: String) {
        viewModelScope.launch {
            runCatching {
                val list = repository.fetchAiTemplates(CategoryIdParams(tagId, templateId), Page())
                _templateFlow.emit(list?.list ?: emptyList())
            }
        }
    }

    /**
     * Downloads through Glide, decodes the file, optionally stamps a watermark, then writes a PNG
     * to the gallery (only with permission) and always to the work directory. Returns the
     * work-directory path, or null if any step throws.
     */
    suspend fun saveImageToGallery(hasStoragePermission: Boolean, url: String, watermark: Boolean = false): String? = withContext(Dispatchers.IO) {
        try {
            val sourceFile = downloadFile(url)
            val sourcePath = sourceFile.path

            val displayName = MediaPaths.buildFileName("IMAGE", "png")

            val previewBitmap = BitmapFactory.decodeFile(sourcePath)
            // Canvas needs a mutable bitmap, and a decoded bitmap may not be one, so the pixels
            // are copied into a mutable ARGB_8888 bitmap.
            val bitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, true)

            val context = BaseApplication.appContext
            if (watermark) {
                val canvas = Canvas(bitmap)
                val bmp = WatermarkBitmap.create(context, true)
                // The watermark is scaled to 32% of the image width while keeping its aspect
                // ratio. For example, a 1000 px wide image with a 200x50 mark gives 320x80, drawn
                // 14 px from the left and 11 px from the top.
                val scaleWidth = bitmap.width * 0.32
                val scaleHeight = scaleWidth / (bmp.width.toDouble() / bmp.height.toDouble())
                val scaleBmp = Bitmap.createScaledBitmap(bmp, scaleWidth.toInt(), scaleHeight.toInt(), true)
                canvas.drawBitmap(scaleBmp, 14f, 11f, null)
            }

            if (hasStoragePermission) {
                val uri = createOutputUri("png", displayName)

                val out = context.contentResolver.openOutputStream(uri)!!
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

                out.flush()
                out.close()

                // Asks the media scanner to index the new gallery entry so it shows up in gallery
                // apps.
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                context.sendBroadcast(scanIntent)
            }

            // The same bitmap is compressed a second time into the work directory under the same
            // display name.
            val dBaseFile = AppDirs.myWorkDir()
            val myWorkFile = File(dBaseFile.absolutePath, displayName)
            if (!myWorkFile.exists()) {
                myWorkFile.createNewFile()
            }
            FileOutputStream(myWorkFile).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            // Recycling comes after both writes because the bitmap's pixels cannot be used
            // afterwards.
            bitmap.recycle()
            withContext(Dispatchers.Main) {
                val pic = ExportedPicture(
                    exportUri = Uri.fromFile(myWorkFile).toString(),
                    type = 0
                )
                ExportAiTemplateListLiveData.addExportTemplate(pic)
            }
            myWorkFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each call feeds a new request into the shared flow, which restarts categoryTemplates with a
     * new Pager.
     */
    fun fetchTemplateCategoryList(tagId: String, templateId: String) {
        viewModelScope.launch {
            _categorySearchRequests.emit(CategoryIdParams(tagId, templateId))
        }
    }

    /**
     * Copies an existing video file as-is, keeping its name for both the gallery entry and the
     * work-directory copy. readBytes loads the whole video into memory for each write.
     */
    suspend fun saveVideoToGallery(hasStoragePermission: Boolean, file: File): String? = withContext(Dispatchers.IO) {
        try {
            val context = BaseApplication.appContext
            if (hasStoragePermission) {
                val uri = createOutputUri("mp4", file.name)
                //1.将视频写入手机相册
                context.contentResolver.openOutputStream(uri)!!.use { out ->
                    out.write(file.readBytes())
                    out.flush()
                }

                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                context.sendBroadcast(scanIntent)
            }

            val dBaseFile = AppDirs.myWorkDir()
            val myWorkFile = File(dBaseFile.absolutePath, file.name)
            if (!myWorkFile.exists()) {
                myWorkFile.createNewFile()
            }
            // writeBytes replaces any existing content, so saving a file with the same name again
            // overwrites the earlier copy.
            myWorkFile.writeBytes(file.readBytes())
            withContext(Dispatchers.Main) {
                val pic = ExportedPicture(
                    exportUri = Uri.fromFile(myWorkFile).toString(),
                    type = 2
                )
                ExportAiTemplateListLiveData.addExportTemplate(pic)
            }
            myWorkFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
