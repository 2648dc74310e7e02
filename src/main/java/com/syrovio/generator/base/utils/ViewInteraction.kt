package com.syrovio.generator.base.utils

import android.view.MotionEvent
import android.view.View

/** Fades the view in from transparent over 300 ms. */
fun View.fadeIn() {
    alpha = 0f
    animate().alpha(1f).setDuration(300).start()
}

/** A view that answers touches by shrinking a little while pressed (see scaleOnTouch). */
fun View.setInteractive(enabled: Boolean) {
    if (enabled) scaleOnTouch() else setOnTouchListener(null)
}

/** The same for a group of views taking the touch as one. */
fun View.setInteractiveGroup(enabled: Boolean) = setInteractive(enabled)

/** Whether this touch falls inside the view on screen (see isTouchInside(event, view)). */
fun MotionEvent.isTouchInside(view: View): Boolean = isTouchInside(this, view)
