/*
 * Shows a centered upgrade dialog that the back key and outside taps cannot close. showWithText
 * fills in the title, subtitle and button text on each call and then shows the popup. Both
 * animation hooks return null.
 */
package com.syrovio.generator.pop

import android.app.Activity
import android.view.Gravity
import android.view.animation.Animation

import com.bribeza.base.util.hide
import com.bribeza.base.util.show

import databinding.PopupUpgradeBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class UpgradePopup(val activity: Activity) : BasePopupWindow(activity.applicationContext) {
    private var binding = PopupUpgradeBinding.inflate(activity.layoutInflater).apply {
        setContentView(root)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnShow(true)
        setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow())
    }

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    fun showWithText(title: String, subTitle: String, buttonText: String, dismissOnClick: Boolean, onButtonClick: (() -> Unit)?) {
        // dismissOnClick controls two things: whether the close button is visible, and whether a
        // button tap dismisses the popup before onButtonClick runs.
        if (dismissOnClick) {
            binding.close.show()
        } else {
            binding.close.hide()
        }
        // Each call replaces the previous listeners, so handlers from an earlier showWithText call
        // do not stay attached.
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.title.text = title
        binding.subTitle.text = subTitle
        binding.button.text = buttonText
        binding.button.setOnClickListener {
            if (dismissOnClick) {
                dismiss()
            }
            onButtonClick?.invoke()
        }
        showPopupWindow()
    }
}
