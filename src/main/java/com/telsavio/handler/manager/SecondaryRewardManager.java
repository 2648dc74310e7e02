/*
 * Singleton reward cache over the ExtraRewardAdCloud units, loaded on AdxRewardPlatform tagged
 * "adx" and limited by getRewardMaxCacheCount. A caller's RewardAdShowListener reaches the ad
 * unchanged through the default adaptListener.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.adx.reward.AdxRewardPlatform;
import com.telsavio.telsavio.listener.RewardAdShowListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 次激励广告：云配置 ExtraRewardAdCloud 的广告位
 */
public class SecondaryRewardManager extends BaseFullscreenManager<RewardAdShowListener> {
    private static final SecondaryRewardManager INSTANCE = new SecondaryRewardManager();

    public static SecondaryRewardManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getExtraRewardAdCloud();
    }

    @Override
    protected int getMaxCacheCount(AdConfig config) {
        return config.getRewardMaxCacheCount();
    }

    @Override
    protected AdPlatform createPlatform() {
        return new AdxRewardPlatform();
    }

    @Override
    protected String getPlatformType() {
        return "adx";
    }
}
