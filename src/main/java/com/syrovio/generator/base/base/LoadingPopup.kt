/*
 * Shows a centered loading popup whose icon spins while it is visible. show starts the rotation
 * before displaying the popup, and dismiss cancels it before closing. Taps outside never close it,
 * and whether back closes it is chosen on each show call.
 */
package com.syrovio.generator.base.base

import android.app.Activity
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import databinding.PopupLoadingBinding
import razerdp.basepopup.BasePopupWindow

class LoadingPopup(val activity: Activity) : BasePopupWindow(activity) {

    private var binding = PopupLoadingBinding.inflate(activity.layoutInflater)
    /**
     * Created once and reused: one turn around the icon's center every 3000 ms, repeating until it
     * is cancelled.
     */
    private val rotateAnimation: RotateAnimation by lazy {

        RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = RotateAnimation.INFINITE
            duration = 3000
        }
    }

    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setKeyboardAdaptive(false)
    }

    private fun startLoading() {
        binding.loadingIcon.startAnimation(rotateAnimation)
    }

    private fun stopLoading() {
        rotateAnimation.cancel()
        binding.loadingIcon.clearAnimation()
    }

    /**
     * The animation is stopped first so it does not stay attached to the icon after the popup
     * closes.
     */
    override fun dismiss() {
        stopLoading()
        super.dismiss()
    }

    fun show(backPressEnable: Boolean) {
        setBackPressEnable(backPressEnable)
        startLoading()
        showPopupWindow()
    }
}
