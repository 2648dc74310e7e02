/*
 * Loads Ad Manager interstitials for one ad unit and wraps each loaded ad as an
 * AdxInterstitialAdObject for the load listener. doLoadAd hands off to the inner AdLoader. The
 * loader asks AdxCacheManager whether the unit is already loading or still holds an ad, and if
 * neither, resets the unit's entry and sends the request. On success the wrapped ad goes to the
 * listener, and the SDK ad with its generated cache id is stored in the entry, which blocks
 * further loads until the ad object is destroyed. On failure only the listener is told and the
 * entry stays empty.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.report.AdLoadReporter;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.IRequestListener;

import java.util.UUID;

/**
 * 插屏广告实现类
 */
public class AdxInterstitialPlatform extends AdPlatform {

    /**
     * Notified after each request is sent, not when it completes.
     */
    private IRequestListener requestListener;
    private AdLoader adLoader = new AdLoader();

    @Override
    public String getPlatformType() {
        return platformType;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setRequestListener(IRequestListener listener) {
        this.requestListener = listener;
    }

    @Override
    public void doLoadAd(@NonNull Context context, AdLoadListener listener, String position) {
        adLoader.load(context, getUnitId(), position, listener);
    }

    /**
     * A null ad is dropped without calling the listener. The wrapper takes this platform's unit
     * id, type, weight, cache type, show delay and platform id, plus the cache id also stored in
     * AdxAdCache, so its destroy later removes the matching entry.
     */
    private void handleLoadedAd(@NonNull Context context, final AdManagerInterstitialAd ad, String position, String adCacheId,
                                AdLoadListener listener) {
        if (ad == null) {
            return;
        }
        AdxInterstitialAdObject adObjectBase = new AdxInterstitialAdObject();
        adObjectBase.initAd(ad, getUnitId(), getPlatformType(), getWeight());
        adObjectBase.setCacheType(getCacheType());
        adObjectBase.setAdCacheId(adCacheId);
        adObjectBase.setShowDelayTime(getShowDelayTime());
        adObjectBase.setAdPlatformId(getAdPlatformId());
        if (listener != null) {
            listener.onAdLoaded(context, adObjectBase, getPlatformType(), getWeight());
        }
    }

    private class AdLoader {

        private void load(@NonNull final Context context, final String adUnitId, String position,
                          @NonNull final AdLoadListener listener) {
            // An empty unit id or a null context ends the call silently, with no listener
            // callback.
            if (TextUtils.isEmpty(adUnitId) || context == null) {
                return;
            }
            // Skipped while a load is marked in flight; AdxAdCache treats that mark as expired
            // after 10 seconds.
            if (AdxCacheManager.isLoading(adUnitId)) {
                new StringBuilder().append("adx is loading==").append(getPlatformType()).append(" ;;")
                        .append(adUnitId);
                return;
            }
            // A unit whose entry still holds an ad is not reloaded until
            // AdxInterstitialAdObject.destroy clears that entry through removeCache.
            if (AdxCacheManager.hasAd(adUnitId)) {
                new StringBuilder().append("adx is loaded==").append(getPlatformType()).append(" ;;")
                        .append(adUnitId);
                return;
            }
            // A fresh random id per request links the resulting ad object to its cache entry.
            final String adCacheId = UUID.randomUUID().toString();
            final AdxAdCache adCache = AdxCacheManager.resetCache(context, adUnitId);
            AdManagerInterstitialAdLoadCallback adInfoAdLoadCallback =
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            new StringBuilder().append("adx loaded successful ==").append(getPlatformType())
                                    .append(" ;;").append(adUnitId);
                            // The listener runs before the entry records the ad, so during that
                            // callback hasAd for this unit still returns false.
                            handleLoadedAd(context, interstitialAd, position, adCacheId, listener);
                            adCache.setAdCacheId(adCacheId);
                            adCache.setInterstitialAd(interstitialAd);
                            // loadTime 0 makes isLoading return false for this unit from now on.
                            AdxCacheManager.updateLoading(adUnitId, false, 0);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            if (loadAdError != null) {
                                loadAdError.getCode();
                                AdLoadReporter.INSTANCE.reportLoadFailed();
                            }
                            new StringBuilder().append("adx loaded failed ==").append(getPlatformType())
                                    .append(" ;;").append(adUnitId).append(";;")
                                    .append("errorCode=").append(loadAdError.getCode())
                                    .append(";;")
                                    .append("errorInfo==").append(loadAdError.getMessage())
                                    .append(";;")
                                    .append("domain==").append(loadAdError.getDomain())
                                    .append(";;")
                                    .append(String.valueOf(loadAdError.getResponseInfo()))
                            ;
                            if (listener != null) {
                                listener.onAdLoadFailed(context, getPlatformType(), getUnitId(),
                                        loadAdError.getCode(), loadAdError.getMessage(),
                                        loadAdError.getDomain());
                            }
                            // The entry holds no ad, so the next doLoadAd for this unit sends a
                            // new request.
                            AdxCacheManager.updateLoading(adUnitId, false, 0);
                        }
                    };
            // Errors while building or sending the request are printed and swallowed. The listener
            // gets no failure callback, and the empty entry left by resetCache allows a retry.
            try {
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adCache.load(
                        context, getUnitId(), adRequest, adInfoAdLoadCallback
                );
                if (requestListener != null) {
                    requestListener.onAdRequest(context, getPlatformType(), getUnitId());
                }
                new StringBuilder().append("adx start load==").append(getPlatformType()).append(" ;;")
                        .append(adUnitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
