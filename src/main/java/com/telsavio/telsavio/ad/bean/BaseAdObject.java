/*
 * A loaded ad together with its platform settings. Caches sort these objects by weight and ask
 * isAvailable before handing one out. Removing an ad from a cache goes through destroy, whose flag
 * decides whether the ad still counts as available.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;

/**
 * 广告对象基类：一个平台加载成功的广告，带平台配置与加载时间
 *
 * @param <L> 展示监听
 * @param <T> 平台广告对象
 */
public abstract class BaseAdObject<L, T> implements Comparable<BaseAdObject> {
    public T adObject;
    public String unitId;
    public String platformType;
    /**
     * Sort key: a smaller weight places the ad earlier in a cache or pool.
     */
    public int weight;
    /**
     * Milliseconds on the System.currentTimeMillis clock, the clock that getElapsedTime subtracts
     * from.
     */
    public long loadTime;
    public String adCacheId;
    public String cacheKey;
    public int cacheType;
    public double showDelayTime;
    public int adPlatformId;
    /**
     * Stays false until destroy records otherwise.
     */
    private boolean used;

    public abstract void initAd(T adObject, String unitId, String platformType, int weight);

    public abstract void show(Context context, String adScenes, L listener);

    /**
     * An ad handed out for a show is no longer available.
     */
    public boolean isAvailable(Context context) {
        // The base check looks only at the used flag; a subclass can widen it.
        return !used;
    }

    /**
     * Called when the ad leaves the cache, shown (used) or not.
     */
    public void destroy(Context context, boolean used) {
        // Stores the flag as given, so destroy(context, true) makes the ad unavailable, while
        // destroy(context, false) leaves it available.
        this.used = used;
    }

    /**
     * Ms since the ad was loaded.
     */
    public int getElapsedTime() {
        // For example, loadTime 1000 and now 4500 give 3500.
        return (int) (System.currentTimeMillis() - loadTime);
    }

    /**
     * The lower weight comes first.
     */
    @Override
    public int compareTo(BaseAdObject o) {
        // For example, weights 3 and 7 give -4, so Collections.sort puts the weight-3 ad first.
        return weight - o.weight;
    }

    public T getAdObject() {
        return adObject;
    }

    public void setAdObject(T adObject) {
        this.adObject = adObject;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getAdCacheId() {
        return adCacheId;
    }

    public void setAdCacheId(String adCacheId) {
        this.adCacheId = adCacheId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public double getShowDelayTime() {
        return showDelayTime;
    }

    public void setShowDelayTime(double showDelayTime) {
        this.showDelayTime = showDelayTime;
    }

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }
}
