/*
 * Holds one reward ad unit's state for RewardCacheManager: whether a load is running and when it
 * began, whether it finished, the listener to call on completion, and a cache id.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import adsupport.CacheLoadListener;

public class RewardCacheEntry {
    private boolean loading = false;
    private boolean loaded;
    private long loadTime = 0;
    private CacheLoadListener loadListener;
    private String cacheId;

    public void setLoading(boolean isLoading, long loadTime) {
        this.loading = isLoading;
        this.loadTime = loadTime;
    }

    public boolean isLoading() {
        // Loading expires after 10 seconds. With loadTime at 5000 ms, isLoading returns the flag
        // until the clock reaches 15000 and false after that; a loadTime of 0 always reads as
        // expired.
        long expiredTime = 10 * 1000L;
        boolean expired = System.currentTimeMillis() - loadTime > expiredTime;
        return expired ? false : loading;
    }

    public void setLoadListener(CacheLoadListener adLoadListener) {
        this.loadListener = adLoadListener;
    }

    public CacheLoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoaded(boolean isLoaded) {
        this.loaded = isLoaded;
        // Zeroing loadTime also ends any running loading window.
        loadTime = 0;
    }

    public String getCacheId() {
        return cacheId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setCacheId(String adCacheId) {
        this.cacheId = adCacheId;
    }
}
