/*
 * Native ad caches built on BaseFullscreenManager. Each load result fans out to any number of
 * registered listeners, the cache is capped by getAdNativeMaxCacheCount, and a taken ad renders
 * into a container that the caller supplies. Subclasses only name their config list.
 */
package com.telsavio.handler.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.admob.nativead.AdmobNativeProvider;
import com.telsavio.telsavio.ad.platform.admob.nativead.BaseNativeAd;
import com.telsavio.telsavio.init.NativeAdResources;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.NativeAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import solrero.AdConfig;

/**
 * 原生广告：云配置中一个原生广告位列表的缓存，广告展示在调用方给出的容器里
 */
public abstract class BaseNativeAdManager extends BaseFullscreenManager<NativeAdListener> {
    /**
     * CopyOnWriteArrayList lets a listener add or remove itself during a callback; the loop in
     * progress still walks the old snapshot.
     */
    private final List<AdLoadListener> loadListeners = new CopyOnWriteArrayList<>();

    protected BaseNativeAdManager() {
        // This fan-out is the single load listener the base class keeps, so a later
        // setLoadListener call would silence every listener added here.
        setLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(Context context, BaseAdObject adObject, String platformType, int weight) {
                for (AdLoadListener listener : loadListeners) {
                    listener.onAdLoaded(context, adObject, platformType, weight);
                }
            }

            @Override
            public void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
                for (AdLoadListener listener : loadListeners) {
                    listener.onAdLoadFailed(context, platformType, adUnitId, errorCode, errorInfo, domain);
                }
            }
        });
    }

    public void addLoadListener(AdLoadListener listener) {
        // Adding the same listener twice makes it hear each result twice; one remove drops only
        // one of those entries.
        loadListeners.add(listener);
    }

    public void removeLoadListener(AdLoadListener listener) {
        loadListeners.remove(listener);
    }

    @Override
    protected AdPlatform createPlatform() {
        return new AdmobNativeProvider();
    }

    @Override
    protected String getPlatformType() {
        return "admob";
    }

    @Override
    protected int getMaxCacheCount(AdConfig config) {
        // Native caches use their own limit instead of the fullscreen getAdMaxCacheCount.
        return config.getAdNativeMaxCacheCount();
    }

    public boolean hasAd(Context context) {
        // Counting prunes unavailable ads first, so the answer reflects only ads that can still be
        // shown.
        return hasCachedAd(context);
    }

    /**
     * Shows the best cached ad in the container; a layout id that is not positive means the native
     * layout set in NativeAdResources. With no ad nothing is shown and the listener hears nothing.
     */
    public void showAd(Context context, String adScenes, ViewGroup container, int layoutId, NativeAdListener listener) {
        // The cast relies on every cached ad being a BaseNativeAd.
        BaseNativeAd adObject = (BaseNativeAd) takeAd(context);
        if (adObject == null) {
            return;
        }
        // For example, layoutId -1 or 0 falls back to the layout that SceneAdHandler stores on
        // first preload.
        adObject.showInContainer(context, adScenes, container, layoutId > 0 ? layoutId : NativeAdResources.getAdmobUnifiedNativeView(), listener);
    }
}
