package com.syrovio.generator.util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A screen's toast of a string resource, of the given CustomToast type. */
object ToastUtil {
    fun show(fragment: Fragment, @StringRes resId: Int, type: Int) = fragment.showFragmentToastRes(resId, type)
}
