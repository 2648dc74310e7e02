package com.syrovio.generator.base.cloud

import com.bribeza.base.installl.stylolite_2

object AdShowManager {

    /**
     * Built once, on the first call to adShowConfig(); later calls return the same instance.
     */
    private val configLazy = lazy { AdShowConfig() }

    fun isAdAllowed(): Boolean {
        // Ads are allowed only when stylolite_2.decadent() returns false.
        return !stylolite_2.decadent()
    }

    fun adShowConfig(): AdShowConfig {
        return configLazy.value
    }
}
