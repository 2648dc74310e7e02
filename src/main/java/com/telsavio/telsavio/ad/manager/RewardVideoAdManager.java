/*
 * Singleton cache of RewardInterstitialAdCloud units loaded on AdmobRewardedInterstitialAdapter as
 * "admob". It sits in this package but reuses the handler package's BaseFullscreenManager for
 * loading, pruning and showing. The reward cache limit applies, and a RewardAdShowListener passes
 * to the ad unchanged.
 */
package com.telsavio.telsavio.ad.manager;

import com.telsavio.handler.manager.BaseFullscreenManager;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.admob.reward.interstitial.AdmobRewardedInterstitialAdapter;
import com.telsavio.telsavio.listener.RewardAdShowListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 插屏激励广告：云配置 RewardInterstitialAdCloud 的广告位
 */
public class RewardVideoAdManager extends BaseFullscreenManager<RewardAdShowListener> {
    private static final RewardVideoAdManager INSTANCE = new RewardVideoAdManager();

    public static RewardVideoAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getRewardInterstitialAdCloud();
    }

    @Override
    protected int getMaxCacheCount(AdConfig config) {
        return config.getRewardMaxCacheCount();
    }

    @Override
    protected AdPlatform createPlatform() {
        return new AdmobRewardedInterstitialAdapter();
    }

    @Override
    protected String getPlatformType() {
        return "admob";
    }
}
