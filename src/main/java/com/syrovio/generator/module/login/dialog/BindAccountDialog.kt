package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import com.syrovio.generator.base.base.AnswerDialog
import valderel.DialogBindAccountBinding

/**
 * Asks before Google sign-in binds the account's benefits: the answer goes to the screen as the fragment result "bindAccountRequest" with the boolean
 * "bindAccountResult" (true on confirm, false on cancel or close).
 */
class BindAccountDialog : AnswerDialog<DialogBindAccountBinding>("bindAccountRequest", "bindAccountResult") {
    companion object {
        fun newInstance() = BindAccountDialog()
    }

    override fun createBinding(): DialogBindAccountBinding = DialogBindAccountBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() = answerOn(binding.confirm, binding.cancel, binding.close)
}
