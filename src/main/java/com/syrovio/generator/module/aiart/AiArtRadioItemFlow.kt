package com.syrovio.generator.module.aiart

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Each RadioItem resizes the photo preview.
 */
internal fun AiArtFragment.collectRadioItems() = lifecycleScope.launch {
    viewModel.radioItemFlow.collect(AiArtRadioItemCollector(this@collectRadioItems))
}
