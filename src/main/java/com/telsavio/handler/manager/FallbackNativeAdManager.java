/*
 * Singleton native cache over the FullNativeAdCloud units. It adds a show call that leaves the
 * layout choice to the shared default.
 */
package com.telsavio.handler.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.telsavio.telsavio.listener.NativeAdListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 兜底原生广告：云配置 FullNativeAdCloud 的广告位，前两者都没有广告时展示
 */
public class FallbackNativeAdManager extends BaseNativeAdManager {
    private static final FallbackNativeAdManager INSTANCE = new FallbackNativeAdManager();

    public static FallbackNativeAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getFullNativeAdCloud();
    }

    /**
     * Shows in the native layout set in NativeAdResources.
     */
    public void showAd(Context context, String adScenes, ViewGroup container, NativeAdListener listener) {
        // Passing -1 fails the positive check in the parent's showAd, so the NativeAdResources
        // layout is used.
        showAd(context, adScenes, container, -1, listener);
    }
}
