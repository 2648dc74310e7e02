/*
 * Keeps one RewardedCacheEntry per ad unit id in a static map shared by every caller in the
 * process. The loader asks isLoading and isReady before requesting, create replaces any entry when
 * a request starts, and setLoading updates its flag. remove drops the entry when its ad object is
 * destroyed. The map is created on the first create, and every lookup before that returns null or
 * false.
 */
package com.telsavio.telsavio.ad.platform.admob.reward.interstitial;

import java.util.HashMap;
import java.util.Map;

public class RewardedInterstitialCache {

    private static Map<String, RewardedCacheEntry> caches;

    public static RewardedCacheEntry getEntry(String adUnitId) {
        if (caches == null) {
            return null;
        }
        return caches.get(adUnitId);
    }

    private static RewardedCacheEntry newEntry() {
        return new RewardedCacheEntry();
    }

    public static boolean isReady(String adUnitId) {
        RewardedCacheEntry entry = getEntry(adUnitId);
        if (entry == null) {
            return false;
        } else {
            return entry.hasAd();
        }
    }

    public static boolean isLoading(String adUnitId) {
        RewardedCacheEntry entry = getEntry(adUnitId);
        if (entry == null) {
            return false;
        } else {
            return entry.isLoading();
        }
    }

    /**
     * Replacing rather than reusing means a pending callback from an earlier request still writes
     * into its own entry, which is no longer in the map.
     */
    public static RewardedCacheEntry create(String adUnitId) {
        if (caches == null) {
            caches = new HashMap<>();
        } else {
            caches.remove(adUnitId);
        }
        RewardedCacheEntry entry = newEntry();
        caches.put(adUnitId, entry);
        return entry;
    }

    public static void remove(String adUnitId, String adCacheId) {
        if (caches == null) {
            return;
        }
        if (!caches.containsKey(adUnitId)) {
            return;
        }
        RewardedCacheEntry item = caches.get(adUnitId);
        // An entry with no cache id yet is removed by any caller; otherwise only a matching id
        // removes it. For example, an entry holding id B stays when an object with id A is
        // destroyed.
        if ((item.getAdCacheId() == null) || item.getAdCacheId().equals(adCacheId)) {
            caches.remove(adUnitId);
        }
    }

    public static void setLoading(String adUnitId, boolean loading, long loadingTime) {
        RewardedCacheEntry entry = getEntry(adUnitId);
        // Without an entry nothing is recorded, so create must come first.
        if (entry == null) {
            return;
        }
        entry.setLoading(loading, loadingTime);
        caches.put(adUnitId, entry);
    }
}
