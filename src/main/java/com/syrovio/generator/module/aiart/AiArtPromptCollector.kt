package com.syrovio.generator.module.aiart

import kotlinx.coroutines.flow.FlowCollector

class AiArtPromptCollector(
    private val fragment: AiArtFragment,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Scroll returns to the start before the combined prompt replaces the text.
        fragment.binding.promptInput.scrollTo(0, 0)
        fragment.binding.promptInput.setText(value)
    }
}
