/*
 * Sends the ud_text2img_advanced event through EventTracker.logEvent, so it reaches both Firebase
 * and AppsFlyer. The string constants are candidate values for the optional category parameter,
 * and ActionType restricts the action argument.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef

object AdvancedReport {

    const val ACTION_0 = 0
    const val ACTION_1 = 1

    const val SAMPLING_STEPS = "sampling_steps"
    const val CFG_SCALE = "cfg_scale"
    const val ADD_IMAGE = "add_image"
    const val SAVE = "save"
    const val BACK = "back"
    const val REWARD = "reward"

    @IntDef(ACTION_0, ACTION_1)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ActionType

    object EventNames {
        const val UD_TEXT2IMG_ADVANCED = "ud_text2img_advanced"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportAdvanced(@ActionType action: Int, category: String? = null, use: Int? = null) {

        // Only non-null optional arguments become keys, so a call with action 1 and no category or
        // use yields a bundle holding just action=1.
        val params = Bundle().apply {
            putInt("action", action)
            category?.let { putString("category", it) }
            use?.let { putInt("use", use) }
        }

        EventTracker.logEvent(EventNames.UD_TEXT2IMG_ADVANCED, params)
    }

}
