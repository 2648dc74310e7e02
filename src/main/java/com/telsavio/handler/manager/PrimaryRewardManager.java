/*
 * Singleton reward cache over the CommonRewardAdCloud units, loaded on AdxRewardPlatform as "adx".
 * RewardAdManager reads the same list but keeps a separate cache, so an ad taken from one never
 * leaves the other.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.adx.reward.AdxRewardPlatform;
import com.telsavio.telsavio.listener.RewardAdShowListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 主激励广告：云配置 CommonRewardAdCloud 的广告位
 */
public class PrimaryRewardManager extends BaseFullscreenManager<RewardAdShowListener> {
    private static final PrimaryRewardManager INSTANCE = new PrimaryRewardManager();

    public static PrimaryRewardManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getCommonRewardAdCloud();
    }

    @Override
    protected int getMaxCacheCount(AdConfig config) {
        // Reward caches share getRewardMaxCacheCount instead of the general fullscreen limit.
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
