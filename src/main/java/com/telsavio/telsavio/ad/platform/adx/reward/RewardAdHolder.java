/*
 * Holds the state of one rewarded-ad load for a unit: the loaded ad, its cache id and a loading
 * flag with its start time. load passes straight to the SDK's RewardedAd.load, and the loader's
 * callback later fills in the ad and cache id. isLoading combines the flag with a 10-second
 * timeout so a load that never calls back stops blocking new ones.
 */
package com.telsavio.telsavio.ad.platform.adx.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAdHolder {
    private RewardedAd rewardedAd;
    private String adCacheId;

    private boolean loading = false;
    private long loadTime = 0;

    public RewardAdHolder() {
    }

    public void setLoading(boolean value, long time) {
        this.loading = value;
        this.loadTime = time;
    }

    public void load(@NonNull Context context, String adUnitId, AdManagerAdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd.load(context, adUnitId, request, callback);
    }

    public void setAd(RewardedAd ad) {
        this.rewardedAd = ad;
    }

    public boolean hasAd() {
        // A holder counts as loaded once setAd has received a non-null ad.
        return this.rewardedAd != null;
    }

    public String getAdCacheId() {
        return adCacheId;
    }

    // A loading flag older than 10 seconds is treated as stale
    public boolean isLoading() {
        // With the flag set at t=1,000 ms, at t=12,000 the duration is 11,000, so false is
        // returned though the flag is true; setLoading(false, 0) gives a huge duration and also
        // yields false.
        long duration = (System.currentTimeMillis() - loadTime);
        if (duration > 10000) {
            return false;
        }
        return loading;
    }

    public void setAdCacheId(String adCacheId) {
        this.adCacheId = adCacheId;
    }
}
