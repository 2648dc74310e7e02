/*
 * Logs ud_permission_info through EventTracker.logEvent, carrying one permission_action code that
 * PermissionAction limits to 1, 2 or 3, so the codes here start at 1 rather than 0.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object PermissionReport {

    const val ACTION_1 = 1
    const val ACTION_2 = 2
    const val ACTION_3 = 3

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_1, ACTION_2, ACTION_3)
    annotation class PermissionAction

    object EventNames {
        const val UD_PERMISSION_INFO = "ud_permission_info"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportPermission(@PermissionAction permissionAction: Int) {
        val params = Bundle().apply { putInt("permission_action", permissionAction) }

        EventTracker.logEvent(EventNames.UD_PERMISSION_INFO, params)
    }
}
