/*
 * Set up through the setters, then added by show() over the activity's decor view, with the custom
 * guide view as its child. onDraw fills the background colour, then clears the target's on-screen
 * bounds in the chosen shape. hide() takes the view and its child off again.
 */
package com.syrovio.generator.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A guide laid over the whole screen: the background is dimmed except for a hole around the
 * target view, the custom guide view is shown on top, and every touch goes to the click listener.
 */
@SuppressLint("ViewConstructor")
class GuideView(context: Context?) : FrameLayout(context!!) {

    enum class MyShape { CIRCULAR, ELLIPSE, RECTANGULAR }

    enum class Direction { LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private var targetView: View? = null
    private var customGuideView: View? = null
    private var shape = MyShape.RECTANGULAR
    private var radius = 0
    private var direction = Direction.TOP
    private var contain = false
    private var bgColor = Color.parseColor("#BF000000")
    private var onClick: ((MotionEvent) -> Unit)? = null
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR erases the pixels it draws over, which cuts the hole into the dim fill.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // FrameLayout skips onDraw by default, so the fill and hole would not be drawn without
        // this.
        setWillNotDraw(false)
        // The software layer gives this view its own bitmap, so CLEAR erases only the fill drawn
        // here.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTargetView(view: View) {
        targetView = view
    }

    fun setCustomGuideView(view: View) {
        customGuideView = view
    }

    fun setShape(shape: MyShape) {
        this.shape = shape
    }

    fun setRadiusOne(radius: Int) {
        this.radius = radius
    }

    fun setTextGuideView(view: TextView) {}

    fun setDirection(direction: Direction) {
        this.direction = direction
    }

    fun setContain(contain: Boolean) {
        this.contain = contain
    }

    fun setBgColor(color: Int) {
        bgColor = color
    }

    fun setOnclickListener(listener: (MotionEvent) -> Unit) {
        onClick = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setClickInfo() {
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) onClick?.invoke(event)
            // Returning true consumes every touch, so views below the guide get none; the listener
            // runs only on ACTION_UP.
            true
        }
    }

    fun show() {
        // Outside an Activity context, show does nothing.
        val decor = (context as? Activity)?.window?.decorView as? ViewGroup ?: return
        // A guide already attached is not added twice.
        if (parent != null) return
        setClickInfo()
        customGuideView?.let { guide ->
            (guide.parent as? ViewGroup)?.removeView(guide)
            val params = guide.layoutParams as? MarginLayoutParams
            addView(guide, if (params != null) LayoutParams(params).apply {
                setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
            } else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
        // Dropping the guide child lets a later show add it again.
        removeAllViews()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        val target = targetView ?: return
        val location = IntArray(2)
        val own = IntArray(2)
        target.getLocationOnScreen(location)
        getLocationOnScreen(own)
        // The hole is in this view's coordinates: a target at screen (100, 300) and this view at
        // (0, 0) give a hole from (100, 300).
        val left = (location[0] - own[0]).toFloat()
        val top = (location[1] - own[1]).toFloat()
        val hole = RectF(left, top, left + target.width, top + target.height)
        when (shape) {
            // The diameter is the longer side: a 200 by 80 target gets radius 100, spilling past
            // its top and bottom.
            MyShape.CIRCULAR -> canvas.drawCircle(hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2, holePaint)
            MyShape.ELLIPSE -> canvas.drawOval(hole, holePaint)
            // With the default radius 0 the hole is a plain rectangle.
            MyShape.RECTANGULAR -> canvas.drawRoundRect(hole, radius.toFloat(), radius.toFloat(), holePaint)
        }
    }
}
