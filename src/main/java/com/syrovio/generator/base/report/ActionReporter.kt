/*
 * Logs one analytics event with a fixed event name, carrying an action code and, when given, a
 * category string, through EventTracker.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object ActionReporter {
    object Events {
        const val TPL_GENDER_SKIN_COLOR_INFO = "ud_tpl_gender_skin_color_info"
    }

    /**
     * Lint check only: callers of report must pass ACTION_ONE or ACTION_TWO, that is 0 or 1.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_ONE, ACTION_TWO)
    annotation class ActionType

    const val ACTION_ONE = 0
    const val ACTION_TWO = 1

    fun report(@ActionType action: Int, category: String? = null) {
        val bundle = Bundle()
        bundle.putInt("action", action)
        // A null category leaves the key out of the bundle entirely rather than storing an empty
        // value.
        if (category != null) {
            bundle.putString("category", category)
        }
        EventTracker.logEvent(Events.TPL_GENDER_SKIN_COLOR_INFO, bundle)
    }
}
