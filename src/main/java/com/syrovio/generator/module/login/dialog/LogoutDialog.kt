package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.base.base.BaseDialogFragment
import databinding.DialogLogoutBinding

/**
 * Asks before logging out: the answer goes to the screen as the fragment result "logoutRequest" with the boolean
 * "logoutResult" (true on logout, false on cancel or close).
 */
class LogoutDialog : BaseDialogFragment<DialogLogoutBinding>() {
    companion object {
        fun newInstance() = LogoutDialog()
    }

    override fun createBinding(): DialogLogoutBinding = DialogLogoutBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        binding.logout.setOnClickListener { answer(true) }
        binding.cancel.setOnClickListener { answer(false) }
        binding.close.setOnClickListener { answer(false) }
    }

    private fun answer(result: Boolean) {
        setFragmentResult("logoutRequest", bundleOf("logoutResult" to result))
        dismissAllowingStateLoss()
    }
}
