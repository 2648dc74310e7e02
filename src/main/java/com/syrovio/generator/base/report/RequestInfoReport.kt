/*
 * Logs debug_request_info through EventTracker.logEvent with an action code from ActionInfo and an
 * optional test id.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object RequestInfoReport {

    const val ACTION_0 = 0
    const val ACTION_1 = 1
    const val ACTION_2 = 2

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_0, ACTION_1, ACTION_2)
    annotation class ActionInfo

    object EventNames {
        const val DEBUG_REQUEST_INFO = "debug_request_info"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportRequest(@ActionInfo actionInfo: Int, testId: String? = null) {

        // test_id is written only when testId is non-null, so reportRequest(ACTION_1) sends just
        // action_info=1.
        val params = Bundle().apply {
            putInt("action_info", actionInfo)
            testId?.let { putString("test_id", it) }
        }

        EventTracker.logEvent(EventNames.DEBUG_REQUEST_INFO, params)
    }

}
