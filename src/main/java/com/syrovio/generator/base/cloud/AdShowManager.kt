package com.syrovio.generator.base.cloud

import com.bribeza.base.installl.InstallReferrerHelper

object AdShowManager {

    /**
     * Built once, on the first call to adShowConfig(); later calls return the same instance.
     */
    private val configLazy = lazy { AdShowConfig() }

    fun isAdAllowed(): Boolean {
        // Ads are allowed only when the install does not come from a primary source.
        return !InstallReferrerHelper.checkPrimarySource()
    }

    fun adShowConfig(): AdShowConfig {
        return configLazy.value
    }
}
