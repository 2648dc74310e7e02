/*
 * Holds the per-unit state of a rewarded interstitial load: the loaded ad, the request id it came
 * from, and a loading flag with the time it was set. The flag only counts while that time is
 * recent, and load forwards to RewardedInterstitialAd.load.
 */
package com.telsavio.telsavio.ad.platform.admob.reward.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class RewardedCacheEntry {

    private String adCacheId;
    private RewardedInterstitialAd ad;
    private boolean loading = false;
    private long loadTime = 0;

    public RewardedCacheEntry() {

    }

    public boolean hasAd() {
        return ad != null;
    }

    public void setAd(RewardedInterstitialAd ad) {
        this.ad = ad;
    }

    public String getAdCacheId() {
        return adCacheId;
    }

    public void setAdCacheId(String adCacheId) {
        this.adCacheId = adCacheId;
    }

    // A loading state older than 10 seconds is treated as not loading
    public boolean isLoading() {
        // Example: a flag set at time T reads true until T + 10,000 ms and false from T + 10,001
        // ms on. With the initial loadTime of 0 it reads false.
        if (System.currentTimeMillis() - loadTime > 10000) {
            return false;
        }
        return loading;
    }

    public void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        RewardedInterstitialAd.load(context, adUnitId, request, callback);
    }

    public void setLoading(boolean loading, long loadTime) {
        this.loading = loading;
        this.loadTime = loadTime;
    }
}
