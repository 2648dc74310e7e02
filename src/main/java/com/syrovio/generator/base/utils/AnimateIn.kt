package com.syrovio.generator.base.utils

import android.view.View

/**
 * Fades the view in from transparent, as a list row does when it is bound.
 */
fun View.animateIn() {
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}
