/*
 * Copies every key of a Bundle into a HashMap, the shape AppsFlyer event values take.
 */
package com.telsavio.telsavio.ad.report

import android.os.Bundle

/**
 * Bundle to event-value map.
 */
object EventHelper {
    @Suppress("DEPRECATION")
    fun toMap(bundle: Bundle): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in bundle.keySet()) {
            map[key] = bundle.get(key)
        }
        return map
    }
}
