package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.base.base.BaseDialogFragment
import valderel.DialogConfirmDeleteBinding

/**
 * Asks before the account is deleted: the answer goes to the screen as the fragment result "confirmDeleteRequest" with the boolean
 * "deleteResult" (true on delete, false on cancel or close).
 */
class ConfirmDeleteDialog : BaseDialogFragment<DialogConfirmDeleteBinding>() {
    companion object {
        fun newInstance() = ConfirmDeleteDialog()
    }

    override fun createBinding(): DialogConfirmDeleteBinding = DialogConfirmDeleteBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        binding.delete.setOnClickListener { answer(true) }
        binding.cancel.setOnClickListener { answer(false) }
        binding.close.setOnClickListener { answer(false) }
    }

    private fun answer(result: Boolean) {
        setFragmentResult("confirmDeleteRequest", bundleOf("deleteResult" to result))
        dismissAllowingStateLoss()
    }
}
