package com.syrovio.generator.module.aiart

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Runs in lifecycleScope, so collection ends when the fragment's lifecycle is destroyed.
 */
internal fun AiArtFragment.collectSelectedMedia() = lifecycleScope.launch {
    viewModel.selectedMediaFlow.collect(AiArtSelectedMediaCollector(this@collectSelectedMedia))
}
