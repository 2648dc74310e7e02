package com.syrovio.generator.base.report

import android.os.Bundle

/** Reports of the guide overlays: action 1 shown, 2 skipped, 3 target tapped; type names the guide (2 = Templates tab). */
object GuideReport {

    object EventNames {
        const val UD_GUIDE_INFO = "ud_guide_info"
    }

    fun report(action: Int, type: Int) {
        val params = Bundle().apply {
            putInt("action", action)
            putInt("type", type)
        }

        EventTracker.logEvent(EventNames.UD_GUIDE_INFO, params)
    }
}
