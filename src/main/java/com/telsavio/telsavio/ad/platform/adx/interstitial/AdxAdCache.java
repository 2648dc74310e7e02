/*
 * Holds one ad unit's interstitial load state: a loading flag and its start time, the loaded
 * InterstitialAd, and that ad's cache id. AdxCacheManager keeps one of these per unit id, and the
 * platform loader fills in the ad and id when a load succeeds.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * 插屏缓存类
 */
public class AdxAdCache {
    private boolean loading = false;
    private long loadTime = 0;
    private InterstitialAd interstitialAd;
    private String adCacheId;

    public void setLoadingState(boolean loading, long loadTime) {
        this.loading = loading;
        this.loadTime = loadTime;
    }

    public void load(@NonNull Context context, @NonNull String adUnitId,
                     @NonNull AdManagerAdRequest adRequest,
                     AdManagerInterstitialAdLoadCallback adInfoAdLoadCallback
    ) {
        AdManagerInterstitialAd.load(
                context, adUnitId, adRequest, adInfoAdLoadCallback
        );
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public boolean hasAd() {
        return this.interstitialAd != null;
    }

    public String getAdCacheId() {
        return this.adCacheId;
    }

    /**
     * A loading flag set more than 10,000 ms ago counts as not loading. With loadTime 0 this
     * always returns false, because the current time is far beyond 10,000.
     */
    public boolean isLoading() {
        if (System.currentTimeMillis() - loadTime > 10000) {
            return false;
        }
        return loading;
    }

    public void setAdCacheId(String adCacheId) {
        this.adCacheId = adCacheId;
    }
}
