/*
 * A circular progress ring that animates from its current value to each newly set progress over
 * 100ms. It draws a gradient arc clockwise from the top, plus a full translucent track.
 * onSizeChanged builds the drawing rectangle and the gradient shader from the new size. The
 * animator's updates feed progressValue and trigger redraws, and onDraw turns that value into a
 * sweep angle.
 */
package com.syrovio.generator.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.util.dpToPx

import kotlin.math.min

class GradientCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private lateinit var paint: Paint
    private lateinit var bgPaint: Paint
    private lateinit var rectF: RectF
    private lateinit var shader: LinearGradient
    private val strokeWidth = 3.dpToPx()
    /**
     * In canvas angles, −90° points to 12 o'clock, and positive sweeps run clockwise.
     */
    private val startAngle = -90f
    private var progressValue = 0
    private val maxProgress = 100
    private lateinit var animator: ValueAnimator
    private var radius = 0

    init {
        initPaints()
        initShader()
        initAnimator()
    }

    /**
     * Reads return the animated value, not the last target; a set restarts the animator from
     * wherever it currently is.
     */
    var progress: Int
        get() = progressValue
        set(value) {
            animator.setIntValues(this.progressValue, value)
            animator.duration = 100
            animator.start()
        }

    private fun initAnimator() {
        animator = ValueAnimator.ofInt(0, maxProgress).apply {
            addUpdateListener {
                // Each frame stores the interpolated value, so onDraw sees intermediate progress.
                progressValue = this.animatedValue as Int
                invalidate()
            }
        }
    }

    private fun initPaints() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientCircularProgressBar.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientCircularProgressBar.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.color_4DFFFFFF)
        }
    }

    private fun initShader() {
        shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            intArrayOf(
                ContextCompat.getColor(context, R.color.color_1DBFFF),
                ContextCompat.getColor(context, R.color.color_FF4BFF)
            ), floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Progress 25 of 100 gives 360 × 0.25 = 90°, a quarter turn.
     */
    private fun sweepAngle() = 360 * (progressValue / maxProgress.toFloat())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rectF, startAngle, sweepAngle(), false, paint)
        canvas.drawArc(rectF, startAngle, 360f, false, bgPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Subtracting the stroke keeps the round-capped stroke inside the bounds. With integer
        // division, a 100×80 view with a 9px stroke gets radius 40 − 9 = 31 and a square from (19,
        // 9) to (81, 71).
        radius = (min(w, h) / 2 - strokeWidth)
        rectF = RectF(
            (width / 2 - radius).toFloat(),
            (height / 2 - radius).toFloat(),
            (width / 2 + radius).toFloat(),
            (height / 2 + radius).toFloat()
        )

        // The gradient runs diagonally from the top-left to the bottom-right of the new size,
        // replacing the one made during init.
        shader = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            intArrayOf(
                ContextCompat.getColor(context, R.color.color_1DBFFF),
                ContextCompat.getColor(context, R.color.color_FF4BFF)
            ), floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
    }
}
