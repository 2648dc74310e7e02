package com.syrovio.generator.view.dialog

import android.os.Bundle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.AnswerDialog
import valderel.DialogGenerateFailedBinding

/**
 * A generation failed: retry or give up. The choice comes back as the fragment result
 * "generateFailedRequestKey", with "generateFailedResultKey" true for retry.
 */
class GenerateFailedDialog : AnswerDialog<DialogGenerateFailedBinding>("generateFailedRequestKey", "generateFailedResultKey") {

    companion object {
        fun newInstance() = GenerateFailedDialog()
    }

    override fun createBinding() = DialogGenerateFailedBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        isCancelable = false
        binding.title.setText(R.string.generate_failed)
        answerOn(binding.retry, binding.cancel)
    }

    override fun initData() {}
}
