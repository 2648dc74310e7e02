package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import com.syrovio.generator.base.base.AnswerDialog
import valderel.DialogVipUnbindBinding

/**
 * Asks before the VIP benefits are unbound from the account: the answer goes to the screen as the fragment result "vinUnbindRequest" with the boolean
 * "vipUnbindResult" (true on confirm, false on cancel or close).
 */
class VipUnbindDialog : AnswerDialog<DialogVipUnbindBinding>("vinUnbindRequest", "vipUnbindResult") {
    companion object {
        fun newInstance() = VipUnbindDialog()
    }

    override fun createBinding(): DialogVipUnbindBinding = DialogVipUnbindBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() = answerOn(binding.confirm, binding.cancel, binding.close)
}
