package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.base.base.BaseDialogFragment
import valderel.DialogVipUnbindBinding

/**
 * Asks before the VIP benefits are unbound from the account: the answer goes to the screen as the fragment result "vinUnbindRequest" with the boolean
 * "vipUnbindResult" (true on confirm, false on cancel or close).
 */
class VipUnbindDialog : BaseDialogFragment<DialogVipUnbindBinding>() {
    companion object {
        fun newInstance() = VipUnbindDialog()
    }

    override fun createBinding(): DialogVipUnbindBinding = DialogVipUnbindBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        binding.confirm.setOnClickListener { answer(true) }
        binding.cancel.setOnClickListener { answer(false) }
        binding.close.setOnClickListener { answer(false) }
    }

    private fun answer(result: Boolean) {
        setFragmentResult("vinUnbindRequest", bundleOf("vipUnbindResult" to result))
        dismissAllowingStateLoss()
    }
}
