/*
 * Tracks interstitial loads per ad unit id in one static map of InterstitialCacheEntry objects,
 * created by the first startLoading call. startLoading marks an entry as loading with the current
 * time and stores its listener. notifyLoaded then calls every stored listener with the same loaded
 * ad and removes every entry, whatever unit it belonged to. resetStates clears the flags but keeps
 * the entries. isLoading and isLoaded return false for unknown units and before any load starts.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.AdLoadListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import adsupport.CacheLoadListener;

public class InterstitialCacheManager {

    /**
     * Keyed by ad unit id; null until startLoading first runs, so each reader checks for null.
     */
    public static HashMap<String, InterstitialCacheEntry> caches;

    public static boolean isLoading(String adUnitId) {
        InterstitialCacheEntry cacheEntry = getCache(adUnitId);
        if (cacheEntry == null) {
            return false;
        } else {
            return cacheEntry.isLoading();
        }
    }

    /**
     * Returns at once when no unit is registered.
     */
    public static void notifyLoaded(Context context, BaseAdObject object, String adScenes, AdLoadListener loadListener, String adCacheId) {
        if (caches == null || caches.size() == 0) {
            return;
        }
        // Removing through the iterator lets entries be dropped while the map is walked, without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, InterstitialCacheEntry>> iterator = caches.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, InterstitialCacheEntry> item = iterator.next();
            InterstitialCacheEntry cacheEntry = item.getValue();
            CacheLoadListener cacheListener = cacheEntry.getLoadListener();
            // Entries stored with a null listener are still cleared and removed.
            if (cacheListener != null) {
                cacheListener.onLoaded(context, object, adScenes, loadListener, adCacheId);
            }
            cacheEntry.setLoading(false, 0);
            cacheEntry.setLoaded(true);
            iterator.remove();
        }
    }

    /**
     * Creates the map and the entry as needed. A repeat call for the same unit restarts its
     * 10-second loading window and replaces its listener.
     */
    public static void startLoading(String adUnitId, CacheLoadListener loadListener) {
        if (caches == null) {
            caches = new HashMap<>();
        }
        InterstitialCacheEntry cacheEntry = getCache(adUnitId);
        if (cacheEntry == null) {
            cacheEntry = new InterstitialCacheEntry();
            caches.put(adUnitId, cacheEntry);
        }
        // setLoaded zeroes loadTime, so it must run before setLoading sets the fresh start time.
        // In the other order isLoading would report false at once.
        cacheEntry.setLoaded(false);
        cacheEntry.setLoading(true, System.currentTimeMillis());
        cacheEntry.setLoadListener(loadListener);
    }

    private static InterstitialCacheEntry getCache(String adUnitId) {
        // Returns null when the map is missing or lacks the unit.
        return caches != null && caches.containsKey(adUnitId) ? caches.get(adUnitId) : null;
    }

    public static boolean isLoaded(String adUnitId) {
        InterstitialCacheEntry cacheEntry = getCache(adUnitId);
        if (cacheEntry == null) {
            return false;
        } else {
            return cacheEntry.isLoaded();
        }
    }

    /**
     * Unlike notifyLoaded, this keeps the entries and their listeners in the map and clears only
     * the flags and times.
     */
    public static void resetStates() {
        if (caches == null || caches.size() == 0) {
            return;
        }
        Iterator<Map.Entry<String, InterstitialCacheEntry>> iterator = caches.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, InterstitialCacheEntry> item = iterator.next();
            InterstitialCacheEntry cacheEntry = item.getValue();
            cacheEntry.setLoading(false, 0);
            cacheEntry.setLoaded(false);
        }
    }
}
