/*
 * Reports the ud_gallery_info event through EventTracker.logEvent with an action code and an
 * optional count and duration.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object GalleryReport {

    const val ACTION_0 = 0
    const val ACTION_1 = 1
    const val ACTION_2 = 2

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_0, ACTION_1, ACTION_2)
    annotation class ActionInfo

    object EventNames {
        const val UD_GALLERY_INFO = "ud_gallery_info"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportGallery(@ActionInfo action: Int, count: Int? = null, duration: Long? = null) {
        // count and duration are added only when supplied, so action 0 with count 5 sends action
        // and count but no duration key.
        val params = Bundle().apply {
            putInt("action", action)
            count?.let { putInt("count", it) }
            duration?.let { putLong("duration", it) }
        }

        EventTracker.logEvent(EventNames.UD_GALLERY_INFO, params)
    }

}
