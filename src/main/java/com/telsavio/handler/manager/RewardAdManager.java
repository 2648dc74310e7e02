/*
 * Caches CommonRewardAdCloud units on AdxRewardPlatform so that reward ads can stand in for
 * interstitials. Callers pass a plain AdShowListener, and adaptListener wraps it into the
 * RewardAdShowListener that the ad object's show expects. Its cache is independent of
 * PrimaryRewardManager's even though both read the same list.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.platform.adx.reward.AdxRewardPlatform;
import com.telsavio.telsavio.listener.AdShowListener;
import com.telsavio.telsavio.listener.RewardAdShowListener;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 激励广告代替插屏展示：云配置 CommonRewardAdCloud 的广告位，回调按插屏监听转发
 */
public class RewardAdManager extends BaseFullscreenManager<AdShowListener> {
    private static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getCommonRewardAdCloud();
    }

    @Override
    protected int getMaxCacheCount(AdConfig config) {
        // Capped like the other reward caches, not like the interstitial ones.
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

    @Override
    protected Object adaptListener(final AdShowListener listener) {
        // Only shown, clicked and closed are forwarded; the wrapper overrides nothing else.
        return new RewardAdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // A null listener is allowed, and the wrapper then swallows every callback.
                if (listener != null) {
                    listener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                if (listener != null) {
                    listener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                if (listener != null) {
                    listener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
            }
        };
    }
}
