/*
 * Draws a ProgressBar with a white, anti-aliased circle of 10dp radius riding on the progress
 * position, centered vertically.
 */
package com.syrovio.generator.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.colorCompat
import com.blankj.utilcode.util.SizeUtils

class AiArtProgressBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    val paint = Paint()
    var radius = 0f

    init {
        init()
    }

    private fun init() {
        paint.isAntiAlias = true
        paint.color = colorCompat(R.color.white)
        radius = SizeUtils.dp2px(10f).toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The circle's x is width × progress / 100, so progress 40 on a 300px-wide bar centers it
        // at 120px; at zero progress no circle is drawn.
        if (progress > 0) {
            val cy = height / 2f
            val cx = width.toFloat() * progress / 100f
            canvas?.drawCircle(cx, cy, radius, paint)
        }
    }
}
