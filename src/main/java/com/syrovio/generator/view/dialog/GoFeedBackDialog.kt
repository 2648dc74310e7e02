/*
 * Bottom dialog with a close control and positive and negative buttons, reporting the user's
 * choice through the callback property. Positive and negative dismiss the dialog and then call
 * callback with true or false. Close dismisses without calling it, so the caller gets no answer.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.expandTouchArea
import com.blankj.utilcode.util.ScreenUtils
import valderel.DialogGoFeedBackBinding

class GoFeedBackDialog : BaseDialogFragment<DialogGoFeedBackBinding>() {

    companion object {
        fun newInstance() = GoFeedBackDialog()
    }

    override fun createBinding(): DialogGoFeedBackBinding =
        DialogGoFeedBackBinding.inflate(layoutInflater)

    /**
     * Held only in memory and assigned by the caller after newInstance. While it is null, the
     * buttons just dismiss.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.expandTouchArea()
        binding.close.setOnClickListener {
            onDismissClicked(it)
        }
        binding.positive.setOnClickListener {
            onPositiveClicked(it)
        }

        binding.negative.setOnClickListener {
            onNegativeClicked(it)
        }
    }

    private fun onNegativeClicked(view: View) {
        dismissAllowingStateLoss()
        callback?.invoke(false)
    }

    private fun onDismissClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The window is made edge to edge with a transparent background, anchored to the bottom, and
     * sized to the screen width in pixels as reported by ScreenUtils.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = ScreenUtils.getScreenWidth()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    private fun onPositiveClicked(view: View) {
        dismissAllowingStateLoss()
        callback?.invoke(true)
    }
}
