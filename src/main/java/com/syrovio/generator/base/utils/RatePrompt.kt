/*
 * Decides when to ask for a rating from two values kept in CacheManager: a counter and a finished
 * flag. shouldShowRatePrompt bumps the counter, then returns true only at counts 1 and 3. After
 * markRateFinished it returns false without counting.
 */
package com.syrovio.generator.base.utils

import com.bribeza.base.cache.CacheManager

/**
 * 评分提示逻辑统一控制
 */
object RatePrompt {

    private const val KEY_RATE_COUNT = "sp_key_rate_click_downloaded_count"
    private const val KEY_IS_RATE_FINISH = "sp_key_rate_is_rate_finish"

    /**
     * @return 是否需要展示好评引导
     */
    fun shouldShowRatePrompt(): Boolean {
        if (isRateFinished()) {
            return false
        }
        incrementClickCount()
        val count = CacheManager.getInt(KEY_RATE_COUNT, 0)
        return count == 1 || count == 3
    }

    fun markRateFinished() {
        CacheManager.put(KEY_IS_RATE_FINISH, true)
    }

    fun incrementClickCount() {
        CacheManager.put(KEY_RATE_COUNT, CacheManager.getInt(KEY_RATE_COUNT, 0) + 1)
    }

    fun isRateFinished(): Boolean {
        return CacheManager.getBoolean(KEY_IS_RATE_FINISH, false)
    }
}
