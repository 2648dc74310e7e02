/*
 * Loads Admob interstitials for one configured unit and wraps each result as an
 * AdmobInterstitialAdObject. doLoadAd hands off to the inner loader, which skips the request when
 * the global cache manager reports the unit as loading or holding an ad. Otherwise it creates a
 * fresh cache entry and starts the request. The callback reports success or failure and notifies
 * the listener; on success it stores the ad in the entry, which blocks further loads for that unit
 * until the ad object's destroy removes it. A random adCacheId ties the reports, the load timing
 * and the entry together.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.report.AdErrorCode;
import com.telsavio.telsavio.ad.report.AdEventReporter;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.IRequestListener;

import java.util.UUID;

public abstract class AdmobInterstitialPlatformBase extends AdPlatform {
    private AdLoader loader = new AdLoader();
    /**
     * Set through setRequestListener and told each time a request is actually sent.
     */
    private IRequestListener requestListener;

    AdmobInterstitialPlatformBase() {

    }

    @Override
    public void setRequestListener(IRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void doLoadAd(@NonNull Context context, AdLoadListener loadListener, String adScenes) {
        loader.load(context, getUnitId(), adScenes, loadListener);
    }

    private class AdLoader {
        private AdLoader() {
        }

        private void load(@NonNull final Context context, final String unitId, final String adScenes,
                          @NonNull final AdLoadListener listener) {
            // A fresh random id for each load attempt, generated even when the guards below return
            // early.
            final String adCacheId = UUID.randomUUID().toString();
            // Each early return here and below leaves the listener uncalled, so the caller gets no
            // load result.
            if (TextUtils.isEmpty(unitId) || context == null) {
                return;
            }
            if (AdmobInterstitialCacheManager.isLoading(unitId)) {
                return;
            }
            if (AdmobInterstitialCacheManager.hasAd(unitId)) {
                return;
            }
            // Replaces any earlier entry for the unit; the callback captures this entry so that
            // the result lands in this attempt's entry.
            final AdmobInterstitialCacheEntry cacheEntry = AdmobInterstitialCacheManager.createEntry(context, unitId);
            final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    AdEventReporter.reportLoadSuccess(
                            "admob",
                            context,
                            getUnitId(),
                            getPlatformType(),
                            AdmobInterstitialCacheManager.consumeLoadDuration(adCacheId),
                            adCacheId,
                            adScenes
                    );
                    // The listener gets the wrapped ad before the entry records it.
                    notifyLoaded(context, interstitialAd, adScenes, adCacheId, listener);
                    cacheEntry.setAdCacheId(adCacheId);
                    cacheEntry.setInterstitialAd(interstitialAd);
                    // Clears the loading state by zeroing the start time; the stored ad keeps
                    // later loads for the unit skipped.
                    AdmobInterstitialCacheManager.updateEntry(unitId, false, 0);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Errors with the KNOWN_ERROR code go to a separate report; any other code is
                    // reported as an ordinary load failure.
                    if (loadAdError != null && loadAdError.getCode() == AdErrorCode.KNOWN_ERROR.getCode()) {
                        AdEventReporter.reportKnownLoadError(
                                "admob",
                                context,
                                unitId,
                                getPlatformType(),
                                AdmobInterstitialCacheManager.consumeLoadDuration(adCacheId),
                                adCacheId,
                                adScenes,
                                loadAdError.getMessage(),
                                loadAdError.getCode()

                        );
                    } else {
                        AdEventReporter.reportLoadFailed(
                                "admob",
                                context,
                                unitId,
                                getPlatformType(),
                                AdmobInterstitialCacheManager.consumeLoadDuration(adCacheId),
                                adCacheId,
                                adScenes,
                                loadAdError.getMessage(),
                                loadAdError.getCode()
                        );
                    }
                    if (listener != null) {
                        listener.onAdLoadFailed(context, getPlatformType(), unitId, loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                    }
                    // The entry stays without an ad, so hasAd is false and the next load replaces
                    // it.
                    AdmobInterstitialCacheManager.updateEntry(unitId, false, 0);
                }
            };
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                cacheEntry.load(context, getUnitId(), adRequest, loadCallback);
                // The time is recorded after load is called; if the callback arrived first, the
                // duration would be -1.
                AdmobInterstitialCacheManager.recordLoadTime(adCacheId);
                if (requestListener != null) {
                    requestListener.onAdRequest(context, getPlatformType(), getUnitId());
                }
                AdEventReporter.reportLoadStart(
                        "admob",
                        context,
                        getUnitId(),
                        getPlatformType(),
                        adCacheId,
                        adScenes
                );
            } catch (Throwable throwable) {
                // A failure while building or sending the request is only printed, and the entry
                // created above remains without an ad.
                throwable.printStackTrace();
            }
        }
    }

    private void notifyLoaded(@NonNull Context context, final InterstitialAd originAd,
                              String adScenes, String adCacheId, AdLoadListener listener) {
        // The listener is not called for a null ad.
        if (originAd == null) {
            return;
        }
        AdmobInterstitialAdObject platformAd = new AdmobInterstitialAdObject();
        // Copies this platform's unit id, type, weight, cache type, show delay and platform id so
        // the ad object carries its own configuration.
        platformAd.initAd(originAd, getUnitId(), getPlatformType(), getWeight());
        platformAd.setCacheType(getCacheType());
        platformAd.setAdCacheId(adCacheId);
        platformAd.setShowDelayTime(getShowDelayTime());
        platformAd.setAdPlatformId(getAdPlatformId());
        if (listener != null) {
            listener.onAdLoaded(context, platformAd, getPlatformType(), getWeight());
        }

    }
}
