package com.syrovio.generator.module.aiart

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal fun AiArtFragment.collectPrompts() = lifecycleScope.launch {
    // A change in either flow re-emits; blank parts drop, so "a" plus inspiration "b" gives "a,
    // b".
    combine(
        viewModel.promptFlow,
        viewModel.inspirationFlow
    ) { inputPrompt, inspiration ->
        listOf(inputPrompt, " " + inspiration.prompt)
            .filterNot { it.isBlank() }
            .joinToString(",")
            .trim()
    }.collect(AiArtPromptCollector(this@collectPrompts))
}
