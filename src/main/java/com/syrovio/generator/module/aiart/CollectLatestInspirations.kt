package com.syrovio.generator.module.aiart

import com.syrovio.generator.common.Status

internal suspend fun AiArtFragment.collectLatestInspirations() {
    viewModel.refreshedInspirations.collect { resource ->
        when (resource.status) {
            // Only SUCCESS with non-null data replaces the items; other statuses are ignored.
            Status.SUCCESS -> {
                resource.data?.let {
                    inspirationsAdapter.items = it
                }
            }
            else -> {}
        }
    }
}
