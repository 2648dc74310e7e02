package com.syrovio.generator.view.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import valderel.DialogGenerateFailedBinding

/**
 * A generation failed: retry or give up. The choice comes back as the fragment result
 * "generateFailedRequestKey", with "generateFailedResultKey" true for retry.
 */
class GenerateFailedDialog : BaseDialogFragment<DialogGenerateFailedBinding>() {

    companion object {
        fun newInstance() = GenerateFailedDialog()
    }

    override fun createBinding() = DialogGenerateFailedBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        binding.title.setText(R.string.generate_failed)
        binding.retry.setOnClickListener { answer(true) }
        binding.cancel.setOnClickListener { answer(false) }
    }

    override fun initData() {}

    private fun answer(retry: Boolean) {
        setFragmentResult("generateFailedRequestKey", bundleOf("generateFailedResultKey" to retry))
        dismissAllowingStateLoss()
    }
}
