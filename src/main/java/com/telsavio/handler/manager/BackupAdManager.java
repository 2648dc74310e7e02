/*
 * Singleton cache of the ExtraInterstitialAdCloud units. The units load through the shared
 * BaseFullscreenManager flow, each on its own AdmobInterstitialPlatformVariant tagged "admob", up
 * to the general getAdMaxCacheCount limit. They are shown with a plain AdShowListener.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.admob.interstitial.AdmobInterstitialPlatformVariant;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 备用插屏广告：云配置 ExtraInterstitialAdCloud 的广告位
 */
public class BackupAdManager extends BaseFullscreenManager<AdShowListener> {
    private static final BackupAdManager INSTANCE = new BackupAdManager();

    public static BackupAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getExtraInterstitialAdCloud();
    }

    @Override
    protected AdPlatform createPlatform() {
        // loadAd calls this once per configured unit, so every unit gets a fresh platform object.
        return new AdmobInterstitialPlatformVariant();
    }

    @Override
    protected String getPlatformType() {
        return "admob";
    }
}
