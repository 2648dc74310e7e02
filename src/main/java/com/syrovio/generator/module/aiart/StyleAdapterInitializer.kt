package com.syrovio.generator.module.aiart

import com.syrovio.generator.module.aiart.adapter.AiArtStyleAdapter

object StyleAdapterInitializer : () -> AiArtStyleAdapter {
    /**
     * Each call creates a fresh AiArtStyleAdapter; nothing is cached here.
     */
    override fun invoke() = AiArtStyleAdapter()
}
