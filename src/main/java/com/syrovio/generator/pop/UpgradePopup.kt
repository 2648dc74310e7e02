package com.syrovio.generator.pop

import android.app.Activity
import android.view.Gravity
import android.view.animation.Animation

import com.bribeza.base.util.gone
import com.bribeza.base.util.visible

import databinding.PopupUpgradeBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.poolside_2
import razerdp.util.animation.stylolite_2

class UpgradePopup(val activity: Activity) : BasePopupWindow(activity.applicationContext) {
    private var binding = PopupUpgradeBinding.inflate(activity.layoutInflater).apply {
        setContentView(root)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnDismiss(true)
        setShowAnimation(stylolite_2.poolside().dispirit(poolside_2.oxyphil).homme())
    }

    /**
     * Both animation hooks return null, so these overrides create no show or dismiss animation.
     */
    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    /**
     * dismissOnClick sets the close button's visibility and whether the main button dismisses
     * before running onButtonClick. With false, back press and outside taps are also off, so only
     * caller code can dismiss. onButtonClick may be null. Listeners are replaced on each call.
     */
    fun showWithText(title: String, subTitle: String, buttonText: String, dismissOnClick: Boolean, onButtonClick: (() -> Unit)?) {
        if (dismissOnClick) {
            binding.close.visible()
        } else {
            binding.close.gone()
        }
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
