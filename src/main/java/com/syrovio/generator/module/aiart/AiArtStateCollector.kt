package com.syrovio.generator.module.aiart

import com.syrovio.generator.cache.AppCache
import event.ApplyInspirationEvent
import event.RefreshEvent
import kotlinx.coroutines.flow.FlowCollector

class AiArtStateCollector(
    private val fragment: AiArtFragment,
) : FlowCollector<Any?> {

    /**
     * Events other than RefreshEvent and ApplyInspirationEvent are ignored.
     */
    override suspend fun emit(value: Any?) {
        if (value is RefreshEvent) {
            // One timestamp serves both checks; each list keeps its own last-request time, so
            // either may refresh alone.
            val time = System.currentTimeMillis()
            // Request again at most once a day.
            if (time - AppCache.getLastStyleRequestTime() > 24 * 3600000L) {
                fragment.viewModel.requestStyles()
            }
            if (time - AppCache.getLastInspirationRequestTime() > 24 * 3600000L) {
                fragment.viewModel.requestInspirations()
            }
        } else if (value is ApplyInspirationEvent) {
            fragment.applyInspiration(value.inspiration)
        }
    }
}
