package com.syrovio.generator.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.base.base.BaseDialogFragment
import com.syrovio.generator.base.utils.scaleOnTouch
import valderel.DialogMyWorkDeleteBinding

/**
 * Asks before a saved work is deleted. Confirming posts KEY_IS_DELETE = true under REQUEST_KEY and
 * closes; cancel and close post nothing.
 */
class MyWorkDeleteDialog : BaseDialogFragment<DialogMyWorkDeleteBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.scaleOnTouch()
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirm.setOnClickListener {
            // The result is set before dismissing, so the listener on REQUEST_KEY receives it.
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_IS_DELETE to true))
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    override fun createBinding(): DialogMyWorkDeleteBinding {
        return DialogMyWorkDeleteBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        const val REQUEST_KEY = "deleteRequest"
        const val KEY_IS_DELETE = "isDelete"

        fun newInstance(): MyWorkDeleteDialog = MyWorkDeleteDialog()
    }
}
