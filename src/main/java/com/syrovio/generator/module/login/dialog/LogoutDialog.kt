package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import com.syrovio.generator.base.base.AnswerDialog
import databinding.DialogLogoutBinding

/**
 * Asks before logging out: the answer goes to the screen as the fragment result "logoutRequest" with the boolean
 * "logoutResult" (true on logout, false on cancel or close).
 */
class LogoutDialog : AnswerDialog<DialogLogoutBinding>("logoutRequest", "logoutResult") {
    companion object {
        fun newInstance() = LogoutDialog()
    }

    override fun createBinding(): DialogLogoutBinding = DialogLogoutBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() = answerOn(binding.logout, binding.cancel, binding.close)
}
