/*
 * Supplies permission names by API level; storagePermissions is a getter, so each access checks
 * the running version and returns media image and video reads from Android 13 on, otherwise the
 * external storage pair.
 */
package com.syrovio.generator.util

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi

object PermissionNames {


    val storagePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )


    /**
     * Defined only from API 33, so callers check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val readMediaAudio = Manifest.permission.READ_MEDIA_AUDIO

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val postNotifications = Manifest.permission.POST_NOTIFICATIONS
}
