package com.syrovio.generator.module.aiart.bean.response

/**
 * Answer of v2/sensitive/check: whether the prompt is flagged, and in which categories.
 */
data class SensitiveCheckResult(
    val flagged: Boolean? = null,
    val categories: Categories? = null,
) {
    data class Categories(
        val hate: Boolean = false,
        val harassment: Boolean = false,
        val selfHarm: Boolean = false,
        val hateThreatening: Boolean = false,
        val violenceGraphic: Boolean = false,
        val harassmentThreatening: Boolean = false,
        val violence: Boolean = false,
    )
}
