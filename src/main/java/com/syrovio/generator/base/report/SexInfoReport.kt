/*
 * Sends debug_sex_info through EventTracker.logEvent, tagging it with one of three category
 * strings checked by CategoryType.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.StringDef

object SexInfoReport {

    const val GENDER = "gender"
    const val SKIN_COLOR = "skin_color"
    const val SAVE = "save"

    @StringDef(GENDER, SKIN_COLOR, SAVE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CategoryType

    object EventNames {
        const val DEBUG_SEX_INFO = "debug_sex_info"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportSexInfo(@CategoryType categoryType: String) {

        // action_info is always 0 here whatever the input; only the category value varies between
        // calls, for example category=save.
        val params = Bundle().apply {
            putInt("action_info", 0)
            putString("category", categoryType)
        }

        EventTracker.logEvent(EventNames.DEBUG_SEX_INFO, params)
    }

}
