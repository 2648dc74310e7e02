/*
 * Shows a bottom sheet asking whether to leave an ongoing AI process, and forwards the user's
 * choice to the onConfirm and onCancel lambdas the caller assigns after newInstance. Neither of
 * those buttons dismisses the sheet itself, so the lambdas must close it; the close button only
 * dismisses and calls neither.
 */
package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import databinding.AiProcessExitBinding

class AiProcessExitDialog : BaseDialogFragment<AiProcessExitBinding>() {
    companion object {
        fun newInstance(): AiProcessExitDialog {
            val fragment = AiProcessExitDialog()
            return fragment
        }
    }
    /**
     * Plain properties that are not saved in arguments, so they are null after the system
     * recreates the fragment, and the buttons then do nothing.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    override fun createBinding(): AiProcessExitBinding =
        AiProcessExitBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Taps for which isDebounced returns true are dropped before onConfirm runs.
        binding.confirmButton.setOnClickListener { v ->
            if (v.isDebounced()) return@setOnClickListener
            onConfirm?.invoke()
        }
        binding.cancelButton.setOnClickListener {
            onCancel?.invoke()
        }
    }

    override fun onStart(){
        super.onStart()
        dialog?.let {
            it.window?.apply {
                // Lets the window draw behind the system bars, so the transparent status bar and
                // bottom gravity place the sheet against the screen edge.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                statusBarColor = Color.TRANSPARENT
                val layoutParams = attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = layoutParams
                setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

}
