package com.syrovio.generator.module.aiart

import com.syrovio.generator.module.aiart.adapter.RadioAdapter

object RadioAdapterInitializer : () -> RadioAdapter {
    /**
     * Each call creates a fresh RadioAdapter; nothing is cached here.
     */
    override fun invoke() = RadioAdapter()
}
