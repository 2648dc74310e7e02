/*
 * Global static registry of interstitial load state keyed by unit id, plus load start times keyed
 * by the per-load adCacheId. The loader checks isLoading and hasAd before requesting, and
 * createEntry replaces the unit's entry when a request begins. updateEntry clears the loading
 * state afterwards, and removeIfMatch frees the slot when the ad is destroyed. recordLoadTime and
 * consumeLoadDuration pair up to time one load. Both maps are created lazily on first write.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局插顿广告加载状态
 */
public class AdmobInterstitialCacheManager {
    public static Map<String, AdmobInterstitialCacheEntry> entries;
    public static Map<String, Long> loadTimes;

    public static void removeIfMatch(String unitId, String adCacheId) {
        if (entries == null) {
            return;
        }
        if (!entries.containsKey(unitId)) {
            return;
        }
        AdmobInterstitialCacheEntry entry = entries.get(unitId);
        // Any caller can remove an entry that has no id yet, such as one whose load is pending or
        // failed; an entry with another id is kept.
        if (entry.getAdCacheId() != null && !entry.getAdCacheId().equals(adCacheId)) {
            return;
        }
        entries.remove(unitId);

    }

    public static AdmobInterstitialCacheEntry createEntry(@NonNull Context context, String unitId) {
        if (entries == null) {
            entries = new HashMap<>();
        } else {
            // Any previous entry for the unit is dropped, including one that holds an ad.
            entries.remove(unitId);
        }
        AdmobInterstitialCacheEntry entry = newEntry(context, unitId);
        entries.put(unitId, entry);
        return entry;
    }

    public static boolean isLoading(String unitId) {
        AdmobInterstitialCacheEntry entry = getEntry(unitId);
        if (entry == null) {
            return false;
        }
        return entry.isLoading();
    }

    public static long consumeLoadDuration(String adCacheId) {
        if (TextUtils.isEmpty(adCacheId)) {
            return -1;
        }
        if (loadTimes == null) {
            return -1;
        }
        // Each recorded time is consumed once: a time recorded at 1000 and consumed at 3500 gives
        // 2500, and a second call returns -1.
        if (loadTimes.containsKey(adCacheId)) {
            long beginTime = loadTimes.get(adCacheId);
            loadTimes.remove(adCacheId);
            return System.currentTimeMillis() - beginTime;
        }
        return -1;
    }

    public static void recordLoadTime(String adCacheId) {
        if (TextUtils.isEmpty(adCacheId)) {
            return;
        }
        if (loadTimes == null) {
            loadTimes = new HashMap<>();
        }
        loadTimes.put(adCacheId, System.currentTimeMillis());
    }

    private static AdmobInterstitialCacheEntry newEntry(@NonNull Context context, String unitId) {
        return new AdmobInterstitialCacheEntry();
    }

    static AdmobInterstitialCacheEntry getEntry(String unitId) {
        return entries == null ? null : entries.get(unitId);
    }

    public static boolean hasAd(String unitId) {
        AdmobInterstitialCacheEntry entry = getEntry(unitId);
        if (entry == null) {
            return false;
        }
        return entry.hasAd();
    }

    public static void updateEntry(String unitId, boolean loading, long newBeginLoadTime) {
        AdmobInterstitialCacheEntry entry = getEntry(unitId);
        if (entry == null) {
            return;
        }
        entry.update(loading, newBeginLoadTime);
        entries.put(unitId, entry);
    }
}
