/*
 * Singleton cache of the CommonInterstitialAdCloud units, the same list whose non-emptiness
 * BaseAdHandler reads as a preference for interstitials. Each unit loads on a new
 * AdmobInterstitialAdPlatform tagged "admob", capped by getAdMaxCacheCount, and shows with an
 * unchanged AdShowListener.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.admob.interstitial.AdmobInterstitialAdPlatform;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 插屏广告：云配置 CommonInterstitialAdCloud 的广告位
 */
public class InterstitialAdManager extends BaseFullscreenManager<AdShowListener> {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getCommonInterstitialAdCloud();
    }

    @Override
    protected AdPlatform createPlatform() {
        return new AdmobInterstitialAdPlatform();
    }

    @Override
    protected String getPlatformType() {
        return "admob";
    }
}
