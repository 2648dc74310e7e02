/*
 * Rewarded-ad listener with empty bodies, so subclasses override only what they need. It adds
 * callbacks for video start, impression and reward.
 */
package com.telsavio.telsavio.listener;

/**
 * 激励广告展示监听
 */
public abstract class RewardAdShowListener implements AdShowListener {
    public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
    }

    public void onVideoStarted(String adCacheId, String adPlatformType, String adUnitId) {
    }

    public void onAdImpression(String adCacheId, String adPlatformType, String adUnitId) {
    }

    public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
    }

    public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
    }

    /**
     * This three-argument method overloads, and does not override, the interface's five-argument
     * default, so the error code and message reach only an override of that default.
     */
    public void onAdShowFailed(String adCacheId, String adPlatformType, String adUnitId) {
    }

    public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
    }
}
