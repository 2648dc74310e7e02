package com.syrovio.generator.module.aiart

import com.syrovio.generator.module.aiart.adapter.InspirationsAdapter

object InspirationsAdapterInitializer : () -> InspirationsAdapter {
    /**
     * Each call builds a new adapter, constructed with 20.
     */
    override fun invoke() = InspirationsAdapter(20)
}
