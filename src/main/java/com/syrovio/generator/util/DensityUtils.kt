package com.syrovio.generator.util

/**
 * dp to pixels for the callers that name DensityUtils; the rule is Number.dpToPx.
 */
object DensityUtils {
    fun dp2px(dp: Number): Int = dp.dpToPx()

    fun dp(dp: Number): Int = dp.dpToPx()
}
