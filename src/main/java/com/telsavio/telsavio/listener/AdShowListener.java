/*
 * Show lifecycle of a full-screen ad; each callback is keyed by cache id, platform type and unit
 * id.
 */
package com.telsavio.telsavio.listener;

/**
 * 全屏广告展示监听
 */
public interface AdShowListener {
    void onAdShown(String adCacheId, String adPlatformType, String adUnitId);

    void onAdClicked(String adCacheId, String adPlatformType, String adUnitId);

    void onAdClosed(String adCacheId, String adPlatformType, String adUnitId);

    /**
     * Optional: implementers may ignore show failures.
     */
    default void onAdShowFailed(String adCacheId, String adPlatformType, String adUnitId, int errorCode, String errorMessage) {
    }
}
