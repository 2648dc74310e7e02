package com.syrovio.generator.view.dialog

import android.os.Bundle
import com.syrovio.generator.base.base.BaseDialogFragment
import valderel.DialogNoFaceBinding

/**
 * Shown when the picked photo has no face for a face template: change photo or close leaves the
 * picker open; confirm goes on with the same photo through the retry action.
 */
class NoFaceDialog : BaseDialogFragment<DialogNoFaceBinding>() {

    companion object {
        fun create() = NoFaceDialog()
    }

    /**
     * Not kept in arguments, so a recreated dialog only dismisses.
     */
    private var retryAction: (() -> Unit)? = null

    fun setRetryAction(action: () -> Unit) {
        retryAction = action
    }

    override fun createBinding(): DialogNoFaceBinding = DialogNoFaceBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.changePhoto.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirm.setOnClickListener {
            dismissAllowingStateLoss()
            retryAction?.invoke()
        }
    }

    override fun initData() {
    }
}
