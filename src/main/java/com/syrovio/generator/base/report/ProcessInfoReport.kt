/*
 * Sends debug_process_info through EventTracker.logEvent with an action code, a required image URL
 * and an optional error code.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object ProcessInfoReport {

    const val ACTION_0 = 0
    const val ACTION_1 = 1
    const val ACTION_2 = 2

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_0, ACTION_1, ACTION_2)
    annotation class ActionInfo

    object EventNames {
        const val DEBUG_PROCESS_INFO = "debug_process_info"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportProcess(@ActionInfo actionInfo: Int, imgUrl: String, errorCode: String? = null) {

        // img_url is always written, while error_code appears only when errorCode is non-null, so
        // actionInfo 2 with an error code set sends three keys.
        val params = Bundle().apply {
            putInt("action_info", actionInfo)
            putString("img_url", imgUrl)
            errorCode?.let { putString("error_code", it) }
        }

        EventTracker.logEvent(EventNames.DEBUG_PROCESS_INFO, params)
    }
}
