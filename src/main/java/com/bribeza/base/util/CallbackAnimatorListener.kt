/*
 * Adapts four lambdas to AnimatorListener, passing each lifecycle callback's Animator to the
 * matching function.
 */
package com.bribeza.base.util

import android.animation.Animator
import android.animation.Animator.AnimatorListener

/**
 * All four parameters share one type, so swapped arguments still compile.
 */
class CallbackAnimatorListener(
    private val onAnimationStart: (animator: Animator) -> Unit,
    private val onAnimationEnd: (animator: Animator) -> Unit,
    private val onAnimationCancel: (animator: Animator) -> Unit,
    private val onAnimationRepeat: (animator: Animator) -> Unit
) : AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        onAnimationStart.invoke(animator)
    }

    override fun onAnimationEnd(animator: Animator) {
        onAnimationEnd.invoke(animator)
    }

    override fun onAnimationCancel(animator: Animator) {
        onAnimationCancel.invoke(animator)
    }

    override fun onAnimationRepeat(animator: Animator) {
        onAnimationRepeat.invoke(animator)
    }
}
