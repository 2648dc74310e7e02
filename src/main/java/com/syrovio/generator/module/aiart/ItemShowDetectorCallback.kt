package com.syrovio.generator.module.aiart

import com.syrovio.generator.report.ExposureReporter

class ItemShowDetectorCallback(private val fragment: AiArtFragment) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // Exceptions are caught and dropped; the inline return exits invoke itself.
        runCatching {
            // 防止多次上报
            if (i in fragment.viewModel.shownPositions) {
                return
            }

            // Marked before the bounds check, so an out-of-range position is never reported later.
            fragment.viewModel.shownPositions.add(i)

            val inspirations = fragment.inspirationsAdapter.items

            if (i < inspirations.size) {
                val inspiration = inspirations[i]
                ExposureReporter.reportExposure(
                    inspiration = inspiration,
                    fromCache = inspiration.isCache,
                    page = ExposureReporter.currentPage
                )
            }
        }
    }
}
