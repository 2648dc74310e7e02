package com.syrovio.generator.base.utils

import android.view.View
import com.syrovio.generator.util.RtlChecker

/**
 * Mirrors a view (an arrow icon) horizontally in right-to-left layouts when [mirror] is set.
 */
fun View.setRtlMirror(mirror: Boolean) {
    scaleX = if (mirror && RtlChecker.isRtl()) -1f else 1f
}
