/*
 * Builds a full spin around the view's own center that repeats forever at constant speed, one turn
 * every three seconds; each call returns a new animation.
 */
package com.syrovio.generator.module.templates

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

internal object RotateAnimationInitializer : () -> RotateAnimation {
    override fun invoke(): RotateAnimation {
        val an = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        an.interpolator = LinearInterpolator()
        an.repeatCount = Animation.INFINITE
        an.duration = 3000
        return an
    }
}
