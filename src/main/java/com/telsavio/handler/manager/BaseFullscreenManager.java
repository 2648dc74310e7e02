package com.telsavio.handler.manager;

import android.app.Activity;
import android.content.Context;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * Loads the ad units one cloud config list names into a cache of loaded ads, lowest weight first.
 * An ad past its cache time leaves the cache (destroyed unused) and is never shown from here.
 *
 * @param <L> the show listener the manager's callers pass
 */
public abstract class BaseFullscreenManager<L> {
    private final List<BaseAdObject> cache = new ArrayList<>();
    private AdLoadListener loadListener;

    private final AdLoadListener cacheListener = new AdLoadListener() {
        @Override
        public void onAdLoaded(Context context, BaseAdObject adObject, String platformType, int weight) {
            synchronized (cache) {
                cache.add(adObject);
                Collections.sort(cache);
            }
            if (loadListener != null) {
                loadListener.onAdLoaded(context, adObject, platformType, weight);
            }
        }

        @Override
        public void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
            if (loadListener != null) {
                loadListener.onAdLoadFailed(context, platformType, adUnitId, errorCode, errorInfo, domain);
            }
        }
    };

    /** The config list of this manager's units. */
    protected abstract List<AdItem> getAdItems(AdConfig config);

    protected abstract AdPlatform createPlatform();

    protected abstract String getPlatformType();

    protected int getMaxCacheCount(AdConfig config) {
        return config.getAdMaxCacheCount();
    }

    /** The listener handed to the ad object's show. */
    protected Object adaptListener(L listener) {
        return listener;
    }

    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Starts a load for every configured unit while the cache is below its maximum; a platform
     * skips a unit already loading or loaded.
     */
    public void loadAd(Context context) {
        AdConfig config = CloudConfig.getInstance().getConfig();
        List<AdItem> items = getAdItems(config);
        if (items == null || items.isEmpty()) {
            return;
        }
        if (cachedCount(context) >= getMaxCacheCount(config)) {
            return;
        }
        for (AdItem item : items) {
            AdPlatform platform = createPlatform();
            platform.setUnitId(item.getUnit());
            platform.setPlatformType(getPlatformType());
            platform.setWeight(item.getWeight());
            platform.setAdPlatformId(item.getId());
            platform.setCacheType(item.getPlatformCacheType());
            platform.setLoadAdDelayTime(item.getLoadDelaySec());
            platform.setShowDelayTime(item.getShowDelayMinute());
            platform.loadAd(context, cacheListener);
        }
    }

    public boolean hasCachedAd(Context context) {
        return cachedCount(context) > 0;
    }

    /**
     * Shows the best cached ad. With none, nothing is shown and the listener hears nothing.
     */
    public void showAd(Activity activity, String adScenes, L listener) {
        BaseAdObject adObject = takeAd(activity);
        if (adObject == null) {
            return;
        }
        adObject.show(activity, adScenes, adaptListener(listener));
    }

    /**
     * The best cached ad, taken out of the cache and marked used; null with none.
     */
    protected BaseAdObject takeAd(Context context) {
        BaseAdObject adObject;
        synchronized (cache) {
            prune(context);
            if (cache.isEmpty()) {
                return null;
            }
            adObject = cache.remove(0);
        }
        adObject.destroy(context, true);
        return adObject;
    }

    private int cachedCount(Context context) {
        synchronized (cache) {
            prune(context);
            return cache.size();
        }
    }

    private void prune(Context context) {
        Iterator<BaseAdObject> iterator = cache.iterator();
        while (iterator.hasNext()) {
            BaseAdObject adObject = iterator.next();
            if (!adObject.isAvailable(context)) {
                iterator.remove();
                adObject.destroy(context, false);
            }
        }
    }
}
