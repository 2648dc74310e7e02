package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import com.syrovio.generator.base.base.AnswerDialog
import valderel.DialogConfirmDeleteBinding

/**
 * Asks before the account is deleted: the answer goes to the screen as the fragment result "confirmDeleteRequest" with the boolean
 * "deleteResult" (true on delete, false on cancel or close).
 */
class ConfirmDeleteDialog : AnswerDialog<DialogConfirmDeleteBinding>("confirmDeleteRequest", "deleteResult") {
    companion object {
        fun newInstance() = ConfirmDeleteDialog()
    }

    override fun createBinding(): DialogConfirmDeleteBinding = DialogConfirmDeleteBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() = answerOn(binding.delete, binding.cancel, binding.close)
}
