package com.syrovio.generator.base.utils

import android.graphics.Paint
import android.widget.TextView

/**
 * Text underline for the callers that name ViewUtils.setUnderline.
 */
object ViewUtils {
    fun setUnderline(view: TextView, underline: Boolean) {
        view.paintFlags = if (underline) view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
