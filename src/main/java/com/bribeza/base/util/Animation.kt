/*
 * Builds a scale animation for a View and attaches listeners that react to a single phase of an
 * AnimatorSet. scaleAnimator returns an AnimatorSet that has not been started, with scaleX and
 * scaleY animators that run together. The caller then adds callbacks through the doOn helpers or
 * addOnAnimatorListener and starts the set. Each helper registers its listener right away and
 * returns it, so the caller can detach it later with removeListener.
 */
package com.bribeza.base.util

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

fun View.scaleAnimator(
    duration: Long,
    startScaleX: Float,
    targetScaleX: Float,
    startScaleY: Float,
    targetScaleY: Float
): AnimatorSet {

    // The property names are looked up at runtime against View's setters, so they must match
    // exactly.
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", startScaleX, targetScaleX)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", startScaleY, targetScaleY)
    // Setting the duration on the set overrides each child's own duration, so both axes start and
    // finish together.
    return AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        setDuration(duration)
    }
}

/**
 * On Android, cancelling an animation also calls onAnimationEnd after onAnimationCancel, so this
 * action runs after a cancel too.
 */
fun AnimatorSet.doOnEnd(action: (animator: Animator) -> Unit): AnimatorListener {
    return object : AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            action(animator)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }.apply {
        // The label picks the receiving AnimatorSet, because plain this inside apply is the
        // listener.
        this@doOnEnd.addListener(this)
    }
}

fun AnimatorSet.doOnStart(action: (animator: Animator) -> Unit): AnimatorListener {
    return object : AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            action(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }.apply {
        this@doOnStart.addListener(this)
    }
}

/**
 * Phases left out stay no-ops; for example, passing only onAnimationEnd gives the same effect as
 * doOnEnd.
 */
fun AnimatorSet.addOnAnimatorListener(
    onAnimationStart: (animator: Animator) -> Unit = {},
    onAnimationEnd: (animator: Animator) -> Unit = {},
    onAnimationCancel: (animator: Animator) -> Unit = {},
    onAnimationRepeat: (animator: Animator) -> Unit = {}
): AnimatorListener {
    val listener = CallbackAnimatorListener(
        onAnimationStart,
        onAnimationEnd,
        onAnimationCancel,
        onAnimationRepeat
    )
    this.addListener(listener)
    return listener
}

/**
 * Only the cancel callback is forwarded, and end listeners attached elsewhere still fire after it.
 */
fun AnimatorSet.doOnCancel(action: (animator: Animator) -> Unit): AnimatorListener {
    return object : AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
            action(animator)
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }.apply {
        this@doOnCancel.addListener(this)
    }
}

fun AnimatorSet.doOnRepeat(action: (animator: Animator) -> Unit): AnimatorListener {
    return object : AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
            action(animator)
        }
    }.apply {
        this@doOnRepeat.addListener(this)
    }
}
