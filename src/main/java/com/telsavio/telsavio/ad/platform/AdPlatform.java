/*
 * Base configuration and entry point for one ad platform. The configured id, type, weight, cache
 * type, delays and unit id are set through setters, and every loadAd variant funnels into the
 * subclass's doLoadAd. Both loadAd without scenes and loadAdDefault pass an empty scene string.
 * Subclasses that need request notifications override setRequestListener, which does nothing here.
 */
package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.IRequestListener;

/**
 * 单独广告平台配置
 */
public abstract class AdPlatform<T extends BaseAdObject> {
    //广告平台id
    protected int adPlatformId;
    //广告平台类型
    protected String platformType;
    //平台权重
    protected int weight;

    //广告缓存类型
    private int cacheType;
    //展示广告加载延迟时间
    private double showDelayTime;
    //广告加载延迟
    private int loadAdDelayTime;
    /**
     * Ad unit the subclass requests; it is read through getUnitId, which subclasses may override.
     */
    protected String unitId;
    protected long lastLoadTime;

    public AdPlatform() {
    }

    /**
     * Converts the stored delay from seconds to milliseconds; for example, 3 becomes 3000.
     */
    public int getLoadAdDelayMillis() {
        return loadAdDelayTime * 1000;
    }

    public String getPlatformType() {
        return this.platformType;
    }

    public void setLoadAdDelayTime(int loadAdDelayTime) {
        this.loadAdDelayTime = loadAdDelayTime;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setPlatformType(String adPlatformType) {
        this.platformType = adPlatformType;
    }

    public void setWeight(int adPlatformWeight) {
        this.weight = adPlatformWeight;
    }

    /**
     * Passes the caller's scene label straight to doLoadAd, where the platform-specific loading
     * happens.
     */
    public void loadAd(@NonNull Context context, AdLoadListener loadListener, String adScenes) {
        doLoadAd(context, loadListener, adScenes);
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int platformCacheType) {
        this.cacheType = platformCacheType;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(@NonNull Context context, AdLoadListener loadListener) {
        doLoadAd(context, loadListener, "");
    }

    public void setShowDelayTime(double showDelayTime) {
        this.showDelayTime = showDelayTime;
    }

    public int getAdPlatformId() {
        return this.adPlatformId;
    }

    /**
     * 具体加载广告的逻辑实现
     *
     * @param context      用于加载广告
     * @param loadListener 加载广告监听
     * @param adScenes     广告场景
     */
    public abstract void doLoadAd(@NonNull Context context, AdLoadListener loadListener, String adScenes);

    public int getWeight() {
        return weight;
    }

    public double getShowDelayTime() {
        return showDelayTime;
    }

    public void loadAdDefault(@NonNull Context context, AdLoadListener loadListener) {
        doLoadAd(context, loadListener, "");
    }

    /**
     * Empty in the base class, so the listener is dropped unless a subclass overrides this.
     */
    public void setRequestListener(IRequestListener requestListener) {
    }
}
