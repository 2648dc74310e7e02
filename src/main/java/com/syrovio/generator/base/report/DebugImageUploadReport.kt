/*
 * Builds the debug_image_upload event from an action code plus an optional image URL, duration and
 * error text, then hands it to EventTracker.logEvent for Firebase and AppsFlyer.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object DebugImageUploadReport {

    const val ACTION_0 = 0
    const val ACTION_1 = 1
    const val ACTION_2 = 2

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_0, ACTION_1, ACTION_2)
    annotation class ActionInfo

    object EventNames {
        const val DEBUG_IMAGE_UPLOAD = "debug_image_upload"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportImageUpload(
        @ActionInfo actionInfo: Int,
        imgUrl: String? = null,
        duration: Long? = null,
        error: String? = null
    ) {
        // A null optional argument is left out of the bundle rather than stored as null, so a call
        // with actionInfo 2 and only error set sends just action_info and error.
        val params = Bundle().apply {
            putInt("action_info", actionInfo)
            imgUrl?.let { putString("img_url", it) }
            duration?.let { putLong("duration", it) }
            error?.let { putString("error", it) }
        }

        EventTracker.logEvent(EventNames.DEBUG_IMAGE_UPLOAD, params)
    }

}
