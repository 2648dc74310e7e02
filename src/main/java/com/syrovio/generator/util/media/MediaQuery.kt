package com.syrovio.generator.util.media

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns

/**
 * The media store query of the gallery: the files table, its columns in the order LocalMediaLoader
 * reads them, and the selections by media type. Each media_type=? takes its code (1 image, 3
 * video) from the selection args, images first.
 */
object MediaQuery {

    fun contentUri(): Uri = MediaStore.Files.getContentUri("external")

    fun projection(): Array<String> = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaColumns.DATA,
        MediaColumns.MIME_TYPE,
        MediaColumns.WIDTH,
        MediaColumns.HEIGHT,
        MediaColumns.SIZE,
        MediaColumns.DURATION,
        MediaColumns.BUCKET_DISPLAY_NAME,
        MediaColumns.DISPLAY_NAME,
        MediaColumns.BUCKET_ID,
        MediaColumns.DATE_ADDED,
        MediaColumns.ORIENTATION,
    )

    /** From Android 10 the files are read through content uris rather than their paths. */
    fun useContentUrl(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun contentUrl(id: Long, mimeType: String?): String {
        val base = when {
            MimeTypes.isImage(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MimeTypes.isVideo(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> contentUri()
        }
        return ContentUris.withAppendedId(base, id).toString()
    }

    /** One media type: its mime type condition and its own condition (size or duration). */
    fun select(condition: String, mimeTypeCondition: String): String =
        "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?$mimeTypeCondition) AND $condition"

    /** Images and videos: videos also by duration, both by size. */
    fun combine(durationCondition: String, sizeCondition: String, mimeTypeCondition: String): String =
        "((${MediaStore.Files.FileColumns.MEDIA_TYPE}=?$mimeTypeCondition) OR " +
            "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND $durationCondition)) AND $sizeCondition"

    fun sortOrder(ascending: Boolean): String =
        "${MediaColumns.DATE_ADDED} ${if (ascending) "ASC" else "DESC"}"
}
