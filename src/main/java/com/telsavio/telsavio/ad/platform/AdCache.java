/*
 * Process-wide singleton map from unit id to a cached ad. The first ad put for an id is kept and
 * later puts for that id are ignored. get returns null when nothing is stored.
 */
package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdCache<T> {
    private static AdCache instance;
    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }
    /**
     * Created lazily on the first put.
     */
    private Map<String, T> cache;

    public T get(Context context, String unitId) {
        if (cache == null || !cache.containsKey(unitId)) {
            return null;
        }
        return cache.get(unitId);
    }
    public void put(String unitId, T ad) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        if (cache.containsKey(unitId)) {
            return;
        }
        cache.put(unitId, ad);
    }
}
