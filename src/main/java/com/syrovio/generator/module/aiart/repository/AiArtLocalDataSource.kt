/*
 * Stores AI art inspirations, inspiration categories and styles through CacheManager under fixed
 * key strings, and reads them back. Saving inspirations or styles also records the current time in
 * HomeCache, but saving categories does not. When the cache yields null or an empty list, reading
 * inspirations or styles falls back to a JSON file in the app assets. If that file cannot be read
 * or parsed, the read returns an empty list. Each save and get pair must use the same key string.
 */
package com.syrovio.generator.module.aiart.repository

import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager
import com.syrovio.generator.cache.HomeCache

class AiArtLocalDataSource {

    fun saveInspirationCategories(data: List<InspirationsCategory>) {
        CacheManager.put(
            "file_key__ai_art_inspirations_category_cache",
            data
        )
    }

    fun saveStyles(data: List<AiArtStyle>) {
        // The timestamp is set before the write, so it is recorded even if the put throws.
        HomeCache.setLastAiArtStyleRequestTimestamp(System.currentTimeMillis())
        CacheManager.put(
            "file_key__ai_art_style_cache",
            data
        )
    }

    fun getInspirations(): List<AiArtInspiration> {
        var inspirations = CacheManager.get(
            "file_key__ai_art_inspirations_cache",
            emptyList<AiArtInspiration>(),
            AiArtInspiration::class.java
        )
        // Fall back to the bundled defaults when nothing is cached yet
        if (inspirations.isNullOrEmpty()) {
            // The try expression supplies the new value: either the parsed asset list, or an empty
            // list after any exception, such as a missing asset or malformed JSON.
            inspirations = try {
                val input = BaseApplication.appContext
                    .assets.open("default_inspiration.json")
                // input.use closes the asset stream once its bytes are read, even if reading
                // fails.
                GsonUtils.fromJson(
                    String(input.use { it.readBytes() }),
                    object : TypeToken<List<AiArtInspiration>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<AiArtInspiration>()
            }
        }
        return inspirations
    }

    fun getInspirationCategories(): List<InspirationsCategory> {
        // Unlike the other two reads, this one has no asset fallback, so whatever CacheManager
        // returns is passed straight through.
        return CacheManager.get(
            "file_key__ai_art_inspirations_category_cache",
            emptyList<InspirationsCategory>(),
            InspirationsCategory::class.java
        )
    }

    fun getStyles(): List<AiArtStyle> {
        var styles = CacheManager.get(
            "file_key__ai_art_style_cache",
            emptyList<AiArtStyle>(),
            AiArtStyle::class.java
        )
        // Fall back to the bundled defaults when nothing is cached yet
        if (styles.isNullOrEmpty()) {
            styles = try {
                val input = BaseApplication.appContext
                    .assets.open("default_style.json")
                GsonUtils.fromJson(
                    String(input.use { it.readBytes() }),
                    object : TypeToken<List<AiArtStyle>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<AiArtStyle>()
            }
        }
        return styles
    }

    fun saveInspirations(data: List<AiArtInspiration>) {
        // As in saveStyles, the timestamp is written before the list itself.
        HomeCache.setLastAiArtInspirationsRequestTimestamp(System.currentTimeMillis())
        CacheManager.put(
            "file_key__ai_art_inspirations_cache",
            data
        )
    }

}
