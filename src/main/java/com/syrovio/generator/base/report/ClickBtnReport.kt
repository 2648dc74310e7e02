/*
 * Logs the ud_click_btn_Info event with a single integer action through EventTracker.logEvent,
 * which forwards it to Firebase and AppsFlyer.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object ClickBtnReport {

    const val ACTION_10 = 10

    const val ACTION_20 = 20
    const val ACTION_30 = 30
    const val ACTION_40 = 40
    const val ACTION_50 = 50
    const val ACTION_60 = 60
    const val ACTION_70 = 70
    const val ACTION_80 = 80
    const val ACTION_90 = 90

    /**
     * Android lint flags any action outside these nine constants at parameters marked ClickAction,
     * but at runtime any Int still passes through into the bundle.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        ACTION_10, ACTION_20, ACTION_30,
        ACTION_40, ACTION_50, ACTION_60,
        ACTION_70, ACTION_80, ACTION_90
    )
    annotation class ClickAction

    object EventNames {
        const val UD_CLICK_BTN_INFO = "ud_click_btn_Info"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportClickBtn(@ClickAction action: Int) {
        val params = Bundle().apply { putInt("action", action) }

        EventTracker.logEvent(EventNames.UD_CLICK_BTN_INFO, params)
    }

}
