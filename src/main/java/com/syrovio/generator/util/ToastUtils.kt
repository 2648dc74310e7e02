package com.syrovio.generator.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's toast (CustomToast) for callers that name ToastUtils; type is CustomToast's
 * (one of its TYPE_ constants).
 */
object ToastUtils {
    fun show(context: Context, @StringRes resId: Int, type: Int = CustomToast.TYPE_NORMAL) =
        context.showToastRes(resId, type)

    fun showToast(context: Context, @StringRes resId: Int) = context.showToastRes(resId)
}
