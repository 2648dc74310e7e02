package com.syrovio.generator.util.media

import android.provider.MediaStore

/**
 * Media kinds as MediaStore numbers them (MEDIA_TYPE_*), the codes LocalMediaLoader reads.
 */
object MediaKind {
    fun unknown(): Int = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE

    fun audio(): Int = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO

    fun video(): Int = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
}
