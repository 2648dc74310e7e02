/*
 * Keeps a per-day AI art generation counter and an NSFW flag in CacheManager under two fixed keys.
 * The counter is one string, "count_date", so it starts again at 1 once the stored date no longer
 * matches today's.
 */
package com.syrovio.generator.cache

import android.text.format.DateFormat

import com.bribeza.base.cache.CacheManager

import java.util.Date

/**
 * home存储Ai art 生成的存储
 */
object AiArtCache {
    private const val Ai_ART_GENERATE_COUNT = "sp_key_home__ai_art_generate_count"
    private const val Ai_ART_GENERATE_NSFW = "sp_key_home__ai_nsfw"

    /**
     * 增加当天的次数，格式为"次数_日期"，日期变化时重新计数
     */
    fun incrementAiArtGenerateCount() {
        val generateCountInfo = CacheManager.getString(Ai_ART_GENERATE_COUNT, "")
        // The "yyyy-MM-dd" pattern contains no underscore, so splitting the stored value on "_"
        // leaves exactly two parts.
        val currentDay = DateFormat.format("yyyy-MM-dd", Date())
        if (generateCountInfo.isNotEmpty()) {
            if (generateCountInfo.contains("_")) {
                val infoArray = generateCountInfo.split("_")
                // Adds one only when the stored date equals today. For example, "3_" plus today's
                // date becomes "4_" plus today's date. An older date becomes "1_" plus today's
                // date.
                if (infoArray.size == 2 && infoArray[1] == currentDay) {
                    CacheManager.put(
                        Ai_ART_GENERATE_COUNT,
                        "${infoArray[0].toInt() + 1}_$currentDay"
                    )
                } else {
                    CacheManager.put(Ai_ART_GENERATE_COUNT, "1_$currentDay")
                }
                // Returning here stops the write below from overwriting the value just stored.
                return
            }
        }
        // Reached when nothing is stored or the value has no "_". Counting then starts at 1 for
        // today.
        CacheManager.put(Ai_ART_GENERATE_COUNT, "1_$currentDay")

    }

    /**
     * 获取NSFW
     */
    fun getAiNsfw(): Boolean {
        return CacheManager.getBoolean(Ai_ART_GENERATE_NSFW, false)
    }

    /**
     * 设置NSFW
     */
    fun setAiNsfw(nsfw: Boolean) {
        CacheManager.put(Ai_ART_GENERATE_NSFW, nsfw)
    }
}
