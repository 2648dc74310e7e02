/*
 * Holds static registries keyed by ad unit id: a load state per unit, `AdListener`s per unit and
 * cache id, and one show listener per unit. `newAd` starts a fresh state for a unit, `setAdLoader`
 * attaches the loader to it, `isAdLoading` and `isAdValid` query it, and `removeAd` drops it. The
 * state and show-listener maps are created lazily, so the queries return null or false until the
 * first write.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * FileName: AdmobNativeManager
 * Profile: 谷歌原生广告缓存管理类
 */
public class AdmobNativeManager {

    /**
     * Outer key is the unit id; inner key is the ad's cache id.
     */
    private static Map<String, Map<String, AdListener>> listenerMap = new HashMap<>();
    /**
     * Stays null until the first `newAd` call.
     */
    private static Map<String, NativeAdLoadState> adCache;
    /**
     * Holds one listener per unit; storing again replaces the previous one.
     */
    private static Map<String, com.telsavio.telsavio.listener.NativeAdListener> showListeners;

    /**
     * Returns false when no state exists for the unit.
     */
    public static boolean isAdValid(String adUnitId) {
        NativeAdLoadState cache = getAd(adUnitId);
        if (cache == null) {
            return false;
        }
        return cache.isValid();
    }

    /**
     * With no state from `newAd`, the loader is dropped, so `newAd` must be called first.
     */
    public static void setAdLoader(String adUnitId, AdLoader adLoader) {
        NativeAdLoadState cache = getAd(adUnitId);
        if (cache == null) {
            return;
        }
        cache.setAdLoader(adLoader);
        adCache.put(adUnitId, cache);
    }

    public static boolean isAdLoading(String adUnitId) {
        NativeAdLoadState cache = getAd(adUnitId);
        if (cache == null) {
            return false;
        }
        return cache.isLoading();
    }

    /**
     * Creates and stores an empty inner map on first access, so callers can write into the
     * returned map directly.
     */
    public static Map<String, AdListener> getListeners(String adUnitId) {
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        Map<String, AdListener> listeners = listenerMap.get(adUnitId);
        if (listeners == null) {
            listeners = new HashMap<>();
            listenerMap.put(adUnitId, listeners);
        }
        return listeners;
    }

    /**
     * An empty unit id stores nothing. A null cache id stores nothing either, but it still creates
     * the unit's empty inner map.
     */
    public static void putListener(String adUnitId, String adCacheId, AdListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        Map<String, AdListener> listeners = getListeners(adUnitId);
        if (adCacheId != null) {
            listeners.put(adCacheId, listener);
        }
    }

    public static void removeListener(String adUnitId, String adCacheId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        Map<String, AdListener> listeners = getListeners(adUnitId);
        if (adCacheId != null) {
            listeners.remove(adCacheId);
        }
    }

    /**
     * Drops every `AdListener` for the unit at once.
     */
    public static void clearListeners(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        listenerMap.remove(adUnitId);
    }

    /**
     * When the stored cache id is non-null, removal requires a match. For example, a stored "a"
     * survives `removeAd(unit, "b")`. A null stored id is removed whatever is passed.
     */
    public static void removeAd(String adUnitId, String adCacheId) {
        if (adCache == null) {
            return;
        }

        if (!adCache.containsKey(adUnitId)) {
            return;
        }

        NativeAdLoadState cache = adCache.get(adUnitId);
        if (cache.getCacheId() != null) {
            if (!cache.getCacheId().equals(adCacheId)) {
                return;
            }
        }

        adCache.remove(adUnitId);
    }

    private static NativeAdLoadState getAd(String adUnitId) {
        if (adCache == null) {
            return null;
        }
        return adCache.get(adUnitId);
    }

    private static NativeAdLoadState createAd() {
        NativeAdLoadState cacheInfo = new NativeAdLoadState();
        return cacheInfo;
    }

    /**
     * Replaces any existing state for the unit, discarding its loader, and returns the fresh
     * state.
     */
    public static NativeAdLoadState newAd(String adUnitId) {
        if (adCache == null) {
            adCache = new HashMap<>();
        } else {
            adCache.remove(adUnitId);
        }
        NativeAdLoadState cacheInfo = createAd();
        adCache.put(adUnitId, cacheInfo);
        return cacheInfo;
    }

    /**
     * A null listener is stored as a value, which `getShowListener` then returns as null.
     */
    public static void putShowListener(String adUnitId, com.telsavio.telsavio.listener.NativeAdListener listener) {
        if (showListeners == null) {
            showListeners = new HashMap<>();
        }
        showListeners.remove(adUnitId);
        showListeners.put(adUnitId, listener);
    }

    /**
     * A missing key and a stored null both yield null.
     */
    public static com.telsavio.telsavio.listener.NativeAdListener getShowListener(String adUnitId) {
        if (showListeners == null) {
            return null;
        }

        if (!showListeners.containsKey(adUnitId)) {
            return null;
        }

        return showListeners.get(adUnitId);
    }
}
