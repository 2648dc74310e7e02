/*
 * Keeps a watermark image view placed over a ConstraintLayout and lets callers show, hide or
 * remove it. makeWaterMark builds the view, adds it hidden to the layout anchored at the target
 * view's top-start corner, and stores layout and view in fields the other methods read; before
 * that, those methods do nothing. A lifecycle observer clears both fields when the owning screen
 * is destroyed.
 */
package com.syrovio.generator.common.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.common.WatermarkBitmap
import com.blankj.utilcode.util.SizeUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import kotlinx.coroutines.launch

class WaterMarkViewModel(application: Application) : AndroidViewModel(application) {

    private var contentLayout: ConstraintLayout? = null
    private var watermarkView: ImageView? = null

    fun setWatermarkVisible(isShow: Boolean) {
        watermarkView?.let {
            if (isShow) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    /**
     * 添加水印图片并约束到 targetView，点击水印时回调 onClick
     */
    fun makeWaterMark(context: Context, contentLayout: ConstraintLayout, targetView: View, onClick: (View) -> Unit) {
        viewModelScope.launch {
            this@WaterMarkViewModel.contentLayout = contentLayout
            // Each call replaces the stored view, so only the latest watermark is shown, hidden or
            // removed afterwards.
            watermarkView = AppCompatImageView(context)
            // Captured so the destroy observer clears the fields only while no later call has
            // replaced this view.
            val createdView = watermarkView
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && watermarkView === createdView) {
                    this@WaterMarkViewModel.contentLayout = null
                    watermarkView = null
                }
            })
            // Starts hidden; callers reveal it through setWatermarkVisible.
            setWatermarkVisible(false)
            watermarkView?.setImageBitmap(WatermarkBitmap.create(context))
            contentLayout.addView(watermarkView)
            (watermarkView?.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Sizes are dp converted to pixels; the margins offset the watermark from the
                // target view's top-start corner.
                width = SizeUtils.dp2px(114f)
                height = SizeUtils.dp2px(45.5f)
                leftMargin = SizeUtils.dp2px(14f)
                topMargin = SizeUtils.dp2px(11f)
                startToStart = targetView.id
                topToTop = targetView.id
            }
        }
        watermarkView?.setOnClickListener { onClick(it) }
    }

    fun removeWaterMark() {
        contentLayout?.let { layout ->
            watermarkView?.let { view ->
                layout.removeView(view)
            }
        }
    }
}
