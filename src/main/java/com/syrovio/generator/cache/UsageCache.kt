package com.syrovio.generator.cache

import com.blankj.utilcode.util.TimeUtils
import com.bribeza.base.cache.CacheManager

/**
 * Today's counts of free generations (text to image, template to image) and of those unlocked by
 * a rewarded ad. UserLimits compares them with the business config and clears them each new day.
 */
object UsageCache {
    private const val KEY_TXT2IMG_COUNT = "sp_key_usage_txt2img_count"
    private const val KEY_TPL2IMG_COUNT = "sp_key_usage_tpl2img_count"
    private const val KEY_RESET_TIME = "sp_key_usage_reset_time"

    var txt2imgCount: Int
        get() = CacheManager.getInt(KEY_TXT2IMG_COUNT, 0)
        set(value) {
            CacheManager.put(KEY_TXT2IMG_COUNT, value)
        }

    var tpl2imgCount: Int
        get() = CacheManager.getInt(KEY_TPL2IMG_COUNT, 0)
        set(value) {
            CacheManager.put(KEY_TPL2IMG_COUNT, value)
        }

    /** The result pages shown over the limit, as AiArtResultFragment counts them in HomeCache. */
    var txt2imgRewardCount: Int
        get() = HomeCache.getTextToRewardCount()
        set(value) {
            HomeCache.setTextToRewardCount(value)
        }

    /** The template result pages shown over the limit (TemplateEditorFragment's limited edit count). */
    var tpl2imgRewardCount: Int
        get() = HomeCache.getAiRewardCount()
        set(value) {
            HomeCache.setAiRewardCount(value)
        }

    /**
     * True once a day: on the first call of a day other than the one last reset, which it records.
     */
    fun needsReset(): Boolean {
        if (TimeUtils.isToday(CacheManager.getLong(KEY_RESET_TIME, 0L))) return false
        CacheManager.put(KEY_RESET_TIME, System.currentTimeMillis())
        return true
    }
}
