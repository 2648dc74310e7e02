/*
 * Per-unit load state kept by AdmobInterstitialCacheManager: the loaded ad, its load id, and a
 * timed loading flag.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialCacheEntry {

    private InterstitialAd interstitialAd;
    private String adCacheId;
    private boolean loading = false;
    /**
     * Start of the current load in milliseconds; zero makes isLoading false, because the 10 second
     * window has long passed.
     */
    private long loadTime = 0;

    public void update(boolean loading, long newBeginLoadTime) {
        this.loading = loading;
        this.loadTime = newBeginLoadTime;
    }

    /**
     * Only starts the request; the result arrives in loadCallback, and the caller must store it
     * with setInterstitialAd.
     */
    public void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd.load(context, adUnitId, adRequest, loadCallback);
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public boolean hasAd() {
        return this.interstitialAd != null;
    }

    public String getAdCacheId() {
        return adCacheId;
    }

    /**
     * 是否正在加载广告，开始加载超过10s则不再算作正在加载
     *
     * @return true ：正在加载， false：非正在加载
     */
    public boolean isLoading() {
        // For example, a load started at 1000 and checked at 11001 has run 10001 ms, so a stuck
        // flag stops counting.
        if (System.currentTimeMillis() - loadTime > 10 * 1000L) {
            return false;
        }
        return this.loading;
    }

    public void setAdCacheId(String adCacheId) {
        this.adCacheId = adCacheId;
    }
}
