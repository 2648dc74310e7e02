package com.syrovio.generator.view.dialog

import android.os.Bundle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.AnswerDialog
import valderel.DialogGenerateFailedBinding

/**
 * A request failed for want of network: retry or give up. The choice comes back as the fragment
 * result "networkErrorRequestKey", with "networkErrorResultKey" true for retry.
 */
class NetworkErrorDialog : AnswerDialog<DialogGenerateFailedBinding>("networkErrorRequestKey", "networkErrorResultKey") {

    companion object {
        fun newInstance() = NetworkErrorDialog()
    }

    override fun createBinding() = DialogGenerateFailedBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        binding.title.setText(R.string.network_error)
        answerOn(binding.retry, binding.cancel)
    }

    override fun initData() {}
}
