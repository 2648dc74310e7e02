/*
 * A frame layout that strokes a 1.5dp horizontal gradient border with rounded corners over its
 * children. The corner radius comes from the first GradientBorderFrameLayout styleable attribute.
 */
package com.syrovio.generator.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.colorCompat
import com.syrovio.generator.util.dpToPx

class GradientBorderFrameLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    /**
     * The paint is built lazily at first draw, so the gradient spans the laid-out width; it keeps
     * that width if the view later resizes.
     */
    private val borderPaint by lazy {
        val borderWidth = 1.5.dpToPx().toFloat()
        Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = borderWidth
            val colors = intArrayOf(
                colorCompat(R.color.color_36B6FF),
                colorCompat(R.color.color_F45CFF)
            )
            val positions = floatArrayOf(0f, 1f)
            shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
        }
    }

    private var round: Float = 0f

    init {
        context.obtainStyledAttributes(
            set,
            R.styleable.GradientBorderFrameLayout
        ).run {
            // Index 0 is the first attribute of the styleable; without it the corners stay square.
            round = getDimension(0, 0f)
            recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing after super puts the border on top of the children.
        super.dispatchDraw(canvas)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), round, round, borderPaint)
    }
}
