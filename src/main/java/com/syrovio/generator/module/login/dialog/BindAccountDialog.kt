package com.syrovio.generator.module.login.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.base.base.BaseDialogFragment
import valderel.DialogBindAccountBinding

/**
 * Asks before Google sign-in binds the account's benefits: the answer goes to the screen as the fragment result "bindAccountRequest" with the boolean
 * "bindAccountResult" (true on confirm, false on cancel or close).
 */
class BindAccountDialog : BaseDialogFragment<DialogBindAccountBinding>() {
    companion object {
        fun newInstance() = BindAccountDialog()
    }

    override fun createBinding(): DialogBindAccountBinding = DialogBindAccountBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        binding.confirm.setOnClickListener { answer(true) }
        binding.cancel.setOnClickListener { answer(false) }
        binding.close.setOnClickListener { answer(false) }
    }

    private fun answer(result: Boolean) {
        setFragmentResult("bindAccountRequest", bundleOf("bindAccountResult" to result))
        dismissAllowingStateLoss()
    }
}
