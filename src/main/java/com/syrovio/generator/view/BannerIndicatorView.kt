/*
 * Draws a row of pill-shaped page indicators, centered horizontally. The current pill is white and
 * twice as wide, and the rest are translucent white. setIndicatorCount changes the measured width
 * and so requests layout, while setCurrentIndicatorIndex only repaints.
 */
package com.syrovio.generator.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.colorCompat
import com.syrovio.generator.util.dpToPx

class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private var indicatorCount = 0

    // 定义绘制参数
    private val dotWidth = 9.dpToPx()
    private val dotSpacing = 11.dpToPx()
    private val dotHeight = 6.dpToPx()

    private val inactiveColor = colorCompat(R.color.color_FFFFFF_alpha30)
    private val activeColor = Color.WHITE

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val rectF = RectF()

    private var currentIndicatorIndex: Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        // This value is the bottom edge inside padding, and every pill spans from paddingTop down
        // to it.
        val centerY = (height - paddingBottom) / 1f

        for (i in 0 until indicatorCount) {
            // Dots sit one 20dp step apart around the center. With 3 dots the offset i − 1 gives
            // −1, 0 and 1 steps. With 4 dots, i − 1.5 gives −1.5 to 1.5, so the row stays centered
            // for even counts too.
            val x =
                centerX + (i - (indicatorCount / 2f - 0.5f)) * (dotWidth + dotSpacing)
            val color = if (i == currentIndicatorIndex) activeColor else inactiveColor
            paint.color = color

            if (i != currentIndicatorIndex) {
                rectF.set(
                    x - dotWidth / 2f,
                    paddingTop.toFloat(),
                    x + dotWidth / 2f,
                    centerY
                )
                // A corner radius of half the view height rounds the ends fully.
                canvas.drawRoundRect(rectF, height / 2f, height / 2f, paint)
            } else {
                // The active pill extends a full dotWidth on each side of its center, twice the
                // 9dp inactive width.
                val extraWidth = dotWidth.toFloat()
                rectF.set(
                    x - extraWidth,
                    paddingTop.toFloat(),
                    x + extraWidth,
                    centerY
                )
                canvas.drawRoundRect(rectF, height / 2f, height / 2f, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // n dots take n steps minus one trailing gap: 3 dots take 3 × 20dp − 11dp = 49dp, plus
        // padding and one more dot width so the wider active dot fits at either end.
        val desiredWidth =
            paddingLeft + paddingRight + indicatorCount * (dotWidth + dotSpacing) - dotSpacing +
                dotWidth
        val desiredHeight = paddingTop + paddingBottom + dotHeight

        // getDefaultSize returns the spec size for exact and at-most specs, and uses the desired
        // size only when the spec is unspecified.
        val width = getDefaultSize(desiredWidth, widthMeasureSpec)
        val height = getDefaultSize(desiredHeight, heightMeasureSpec)

        // With no dots, the default View measurement applies.
        if (indicatorCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(width, height)
        }
    }

    fun setCurrentIndicatorIndex(currentIndicatorIndex: Int) {
        this.currentIndicatorIndex = currentIndicatorIndex
        invalidate()
    }

    fun setIndicatorCount(indicatorCount: Int) {
        this.indicatorCount = indicatorCount
        requestLayout()
    }
}
