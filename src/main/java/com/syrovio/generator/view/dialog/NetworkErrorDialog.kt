package com.syrovio.generator.view.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseDialogFragment
import valderel.DialogGenerateFailedBinding

/**
 * A request failed for want of network: retry or give up. The choice comes back as the fragment
 * result "networkErrorRequestKey", with "networkErrorResultKey" true for retry.
 */
class NetworkErrorDialog : BaseDialogFragment<DialogGenerateFailedBinding>() {

    companion object {
        fun newInstance() = NetworkErrorDialog()
    }

    override fun createBinding() = DialogGenerateFailedBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        binding.title.setText(R.string.network_error)
        binding.retry.setOnClickListener { answer(true) }
        binding.cancel.setOnClickListener { answer(false) }
    }

    override fun initData() {}

    private fun answer(retry: Boolean) {
        setFragmentResult("networkErrorRequestKey", bundleOf("networkErrorResultKey" to retry))
        dismissAllowingStateLoss()
    }
}
