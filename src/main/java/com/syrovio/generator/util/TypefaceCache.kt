/*
 * Loads asset typefaces once and reuses them by path.
 */
package com.syrovio.generator.util

import android.content.res.AssetManager
import android.graphics.Typeface
import java.util.Hashtable

/**
 * 字体缓存，可缓存已载入的字体
 */
object TypefaceCache {

    val cache: Hashtable<String, Typeface> = Hashtable()

    /**
     * 获取字体，assets 中的名称
     */
    fun getTypeface(mgr: AssetManager, assetPath: String): Typeface? {
        // One lock around both the check and the load keeps concurrent callers from loading the
        // same path twice; a failed load stores nothing, so the next call tries again.
        synchronized(cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    cache[assetPath] = Typeface.createFromAsset(mgr, assetPath)
                } catch (e: Exception) {
                    return null
                }
            }
            return cache[assetPath]
        }
    }
}
