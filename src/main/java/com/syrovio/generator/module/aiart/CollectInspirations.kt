package com.syrovio.generator.module.aiart

/**
 * Suspends while collecting and returns only when the flow completes or is cancelled.
 */
internal suspend fun AiArtFragment.collectInspirations() {
    viewModel.inspirations.collect(InspirationsCollector(this))
}
