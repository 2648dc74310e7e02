/*
 * Fetches an image by URL, optionally stamps a scaled watermark in its top-left corner, and stores
 * it as PNG both in the shared gallery and in the app's work directory. It also holds the
 * inspiration list and the selected ratio as read-only state flows. saveImageToGallery drives the
 * export: downloadFile fetches the file through Glide, the bitmap is decoded and optionally
 * watermarked, createImageUri picks the gallery target, and the work-directory copy is registered
 * with ExportAiTemplateListLiveData on the main thread.
 */
package com.syrovio.generator.module.aiart.viewmodel

import android.app.Application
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
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.utils.AppDirs
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.common.WatermarkBitmap
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.repository.AiArtLocalDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRemoteDataSource
import com.syrovio.generator.module.aiart.repository.AiArtRepository
import com.syrovio.generator.util.MediaPaths
import com.bribeza.base.app.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiArtGenerateViewModel(application: Application) : AndroidViewModel(application) {
    private val repository =
        AiArtRepository(
            AiArtLocalDataSource(),
            AiArtRemoteDataSource()
        )

    /**
     * Starts empty and is replaced wholesale by fetchMoreStyleInspirations; a response with null
     * data leaves the previous list in place.
     */
    private val _inspirations = MutableStateFlow<List<AiArtInspiration>>(emptyList())
    val inspirations = _inspirations.asStateFlow()


    private val _ratio = MutableStateFlow<RadioItem>(RadioItem.square640())
    val ratio = _ratio.asStateFlow()

    /**
     * Empty input gives null; otherwise the extension is lowercased before lookup, so "PNG" and
     * "png" resolve the same way.
     */
    private fun getMimeType(extension: String): String? {
        return when {
            TextUtils.isEmpty(extension) -> null
            else -> MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        }
    }

    /**
     * Without a file name, the current time in milliseconds becomes the display name. On Android Q
     * and later this inserts a MediaStore row under Pictures, and a MIME type containing "video"
     * moves it to the Video collection under Movies. A null insert result throws at the !!
     * operator. Older versions return a plain file URI.
     */
    private fun createImageUri(extension: String, fileName: String?): Uri {
        val displayName = fileName ?: System.currentTimeMillis().toString()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var externalUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                val mimeType = getMimeType(extension)
                if (!mimeType.isNullOrEmpty()) {
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    if (mimeType.contains("video")) {
                        externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_MOVIES
                        )
                    }
                }
            }
            getApplication<Application>().applicationContext?.contentResolver
                ?.insert(externalUri, contentValues)!!
        } else {
            val file = File(
                Environment.getExternalStorageDirectory().absolutePath
                        + File.separator + Environment.DIRECTORY_PICTURES
            )
            // mkdir creates only the last path segment, not missing parents.
            if (!file.exists()) {
                file.mkdir()
            }
            // An empty extension leaves the bare display name, so the file gets no suffix.
            val fileNameWithSuffix =
                if (extension.isNotEmpty()) "$displayName.$extension" else displayName
            Uri.fromFile(File(file, fileNameWithSuffix))
        }
    }

    /**
     * Glide's submit().get() blocks until the download finishes, so it runs on the IO dispatcher.
     */
    private suspend fun downloadFile(url: String): File = withContext(Dispatchers.IO) {
        GlideUtils.with(getApplication<Application>()).asFile().load(url).submit()
            .get()
    }

    /**
     * Returns the absolute path of the work-directory copy, or null if any step throws, including
     * null decodes or URIs caught as exceptions. The gallery copy is written only with storage
     * permission, but the work-directory copy is always written.
     */
    suspend fun saveImageToGallery(
        hasStoragePermission: Boolean,
        url: String,
        watermark: Boolean = false
    ): String? = withContext(Dispatchers.IO) {
        try {
            val file = downloadFile(url)
            val path = file.path
            val fileName: String = MediaPaths.buildFileName("IMAGE", "png")

            // Canvas needs a mutable bitmap, so the decoded image is copied as mutable ARGB_8888.
            // A file that cannot be decoded yields null and throws here.
            val decodeFile =
                BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, true)
            val application = BaseApplication.appContext
            if (watermark) {
                val canvas = Canvas(decodeFile)
                val watermark = WatermarkBitmap.create(application, true)
                // Watermark takes 32% of the image width and keeps its aspect ratio
                val targetW = decodeFile.width * 0.32
                // For a 1000 px wide image, targetW is 320; a 200x50 watermark has ratio 4, so it
                // is scaled to 320x80.
                val createScaledBitmap = Bitmap.createScaledBitmap(
                    watermark,
                    targetW.toInt(),
                    (targetW / (watermark.width.toDouble() / watermark.height)).toInt(),
                    true
                )
                // Drawn 14 px from the left edge and 11 px from the top, onto the same bitmap that
                // both outputs compress.
                canvas.drawBitmap(createScaledBitmap, 14f, 11f, null)
            }
            if (hasStoragePermission) {
                val uri = createImageUri("png", fileName)
                val outputStream =
                    application.contentResolver.openOutputStream(uri)!!
                decodeFile.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()

                // Asks the media scanner to index the new gallery entry so it appears in gallery
                // apps.
                application.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
            }
            val workDir = AppDirs.myWorkDir()
            val image = File(workDir.absolutePath, fileName)
            if (!image.exists()) {
                image.createNewFile()
            }
            FileOutputStream(image).use { imageOut ->
                decodeFile.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    imageOut
                )
            }
            // Recycled only after both compress calls, because either write needs the pixel data.
            decodeFile.recycle()

            // The export list is updated on the main thread, with a file URI pointing to the
            // work-directory copy.
            withContext(Dispatchers.Main) {
                ExportAiTemplateListLiveData.addExportTemplate(
                    ExportedPicture(
                        Uri.fromFile(image).toString()
                    )
                )
            }
            image.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Emitted from viewModelScope, so the update is dropped once the ViewModel is cleared.
     * StateFlow ignores a value equal to the current one.
     */
    fun setRatio(ratio: RadioItem) {
        viewModelScope.launch {
            _ratio.emit(ratio)
        }
    }

    fun fetchMoreStyleInspirations(styleId: String) {
        viewModelScope.launch {
            val inspiration = repository.fetchMoreStyleInspirations(styleId)
            // Only non-null data is published, and it replaces the whole list rather than
            // appending to it.
            inspiration.data?.run {
                _inspirations.emit(this)
            }
        }
    }

}
