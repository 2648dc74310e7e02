/*
 * Keeps one AdxAdCache per ad unit id in a static map that is created on first use. The loader
 * uses it to check whether a unit is already loading or already holds an ad before it sends a new
 * request. Until resetCache has run, each lookup returns null or false, or does nothing.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏缓存管理类
 */
public class AdxCacheManager {
    public static Map<String, AdxAdCache> cacheMap;

    public static void updateLoading(String adUnitId, boolean loading, long loadTime) {
        AdxAdCache cache = getCache(adUnitId);
        if (cache == null) {
            return;
        }
        cache.setLoadingState(loading, loadTime);
        cacheMap.put(adUnitId, cache);
    }

    public static boolean hasAd(String adUnitId) {
        AdxAdCache cache = getCache(adUnitId);
        if (cache == null) {
            return false;
        }
        return cache.hasAd();
    }

    /**
     * Removes the entry only when its stored cache id is null or equals the given id. This way,
     * destroying an older ad object does not drop the entry of a newer load for the same unit.
     */
    public static void removeCache(String adUnitId, String adCacheId) {
        if (cacheMap == null) {
            return;
        }
        if (!cacheMap.containsKey(adUnitId)) {
            return;
        }
        AdxAdCache adCache = cacheMap.get(adUnitId);
        if (adCache.getAdCacheId() == null || adCache.getAdCacheId().equals(adCacheId)) {
            cacheMap.remove(adUnitId);
        }
    }

    static AdxAdCache getCache(String adUnitId) {
        if (cacheMap == null) {
            return null;
        }
        return cacheMap.get(adUnitId);
    }

    private static AdxAdCache newCache(@NonNull Context context, String adUnitId) {
        return new AdxAdCache();
    }

    /**
     * Any earlier entry for the unit is replaced by a fresh, empty cache, so its ad and loading
     * state are dropped.
     */
    public static AdxAdCache resetCache(@NonNull Context context, String adUnitId) {
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        } else {
            cacheMap.remove(adUnitId);
        }
        AdxAdCache cache = newCache(context, adUnitId);
        cacheMap.put(adUnitId, cache);
        return cache;
    }

    public static boolean isLoading(String adUnitId) {
        AdxAdCache cache = getCache(adUnitId);
        if (cache == null) {
            return false;
        }
        return cache.isLoading();
    }
}
