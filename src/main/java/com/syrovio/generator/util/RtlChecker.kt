/*
 * Reports whether the app's chosen locale lays text out right to left; any failure while reading
 * it is sent to Crashlytics, printed, and treated as left to right.
 */
package com.syrovio.generator.util

import android.view.View
import androidx.core.text.TextUtilsCompat
import com.syrovio.generator.base.base.LanguageHelper
import com.bribeza.base.app.BaseApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics

object RtlChecker {

    fun isRtl(): Boolean = try {
        TextUtilsCompat.getLayoutDirectionFromLocale(LanguageHelper.getLocale(BaseApplication.appContext)) == View.LAYOUT_DIRECTION_RTL
    } catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
        false
    }

}
