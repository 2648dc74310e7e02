package com.syrovio.generator.cache

import com.bribeza.base.cache.CacheManager

/**
 * 首次启动
 */
object LaunchCache {
    private const val KEY_FIRST_LAUNCH = "sp_key_launch_first_launch"

    /**
     * True on the app's first launch only: the first call writes false back, in the one-shot way of
     * HomeCache's consume functions.
     */
    fun isFirstLaunch(): Boolean {
        val first = CacheManager.getBoolean(KEY_FIRST_LAUNCH, true)
        if (first) {
            CacheManager.put(KEY_FIRST_LAUNCH, false)
        }
        return first
    }
}
