/*
 * Holds one mutable integer setting, openResultPageWithScan, defaulting to 1.
 */
package com.syrovio.generator.base.cloud

data class AdShowConfig(
    var openResultPageWithScan: Int = 1,
)
