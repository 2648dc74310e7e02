package com.syrovio.generator.module.aiart

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.FragmentAiArtBinding

class PromptTextWatcher(
    private val binding: FragmentAiArtBinding,
    private val fragment: AiArtFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Null or blank text shows the hint and cover; non-blank text shows the clear button and
     * animation instead.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.inputHint.visibility = if (s?.toString().isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // This comparison is false for null, so null text hides these views.
        binding.clearPrompt.visibility = if (s?.toString()?.isBlank() == false) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.bgGenerateCover.visibility = if (s?.toString().isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.lightingAnim.visibility = if (s?.toString()?.isBlank() == false) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 输入内容后弹出生图guide
        if (s?.toString()?.isNotBlank() == true) {
            fragment.showGenerateGuide()
        } else {
            // Null or whitespace-only text hides the guide instead of showing it.
            fragment.guideView?.hide()
        }
    }
}
