/*
 * Loads Ad Manager rewarded ads for one unit and turns each success into an AdxRewardAd handed to
 * the load listener. RewardLoader gates every request on RewardAdCache: a unit already loading, or
 * already holding an ad, is skipped without any callback. Before requesting, it replaces the
 * unit's holder and marks it loading; the SDK callback later stores the ad and cache id in that
 * holder and clears the flag, or clears the flag and reports the failure. The cache id generated
 * per request ties the holder to the AdxRewardAd so destroy can evict the right entry.
 */
package com.telsavio.telsavio.ad.platform.adx.reward;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.report.AdLoadReporter;
import com.telsavio.telsavio.listener.AdLoadListener;

import java.util.UUID;

public class AdxRewardPlatform extends AdPlatform {
    /**
     * The loader keeps no state of its own; gating lives in the static RewardAdCache keyed by unit
     * id, so platforms sharing a unit id share one gate.
     */
    private RewardLoader loader = new RewardLoader();

    @Override
    public void doLoadAd(@NonNull Context context, AdLoadListener loadListener, String adScenes) {
        loader.load(context, adScenes, getUnitId(), loadListener);
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }

    /**
     * Copies this platform's unit, type, weight, cache type, show delay and platform id onto a
     * fresh AdxRewardAd; a null ad produces nothing and no listener call.
     */
    private void buildAd(@NonNull Context context, String adScenes, RewardedAd ad, String cacheId, AdLoadListener loadListener) {
        if (ad == null) {
            return;
        }
        AdxRewardAd adAd = new AdxRewardAd();
        adAd.initAd(ad, getUnitId(), getPlatformType(), getWeight());
        adAd.setCacheType(getCacheType());
        adAd.setAdCacheId(cacheId);
        adAd.setShowDelayTime(getShowDelayTime());
        adAd.setAdPlatformId(getAdPlatformId());
        if (loadListener != null) {
            loadListener.onAdLoaded(context, adAd, getPlatformType(), getWeight());
        }
    }

    private class RewardLoader {

        private void load(final Context context, final String adScenes, final String adUnitId, @NonNull final AdLoadListener loadListener) {
            // An empty or null unit id returns without any listener callback.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            try {
                // A holder marked loading within the last 10 seconds blocks a second request; past
                // that the flag reads as stale and a new request goes ahead.
                if (RewardAdCache.isLoading(adUnitId)) {
                    return;
                }
                // An ad not yet destroyed blocks reloading until AdxRewardAd.destroy removes the
                // holder.
                if (RewardAdCache.isLoaded(adUnitId)) {
                    return;
                }
                // A fresh random id per request lets remove tell this load apart from later ones.
                final String adCacheId = UUID.randomUUID().toString();
                // Any previous holder for the unit, such as an empty one left by a failed load, is
                // replaced here.
                RewardAdHolder holder = RewardAdCache.createHolder(context, adUnitId);
                RewardAdCache.setLoading(adUnitId, true, System.currentTimeMillis());
                RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        // The ad was loaded successfully. Now you can show loaded ad.
                        buildAd(context, adScenes, ad, adCacheId, loadListener);
                        // The holder is filled only after the listener has the ad, so while
                        // onAdLoaded runs, isLoaded is still false and isLoading still true.
                        holder.setAd(ad);
                        holder.setAdCacheId(adCacheId);
                        RewardAdCache.setLoading(adUnitId, false, 0);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The ad failed to load.
                        RewardAdCache.setLoading(adUnitId, false, 0);
                        // Failure leaves the holder empty, so the next load passes both gates and
                        // replaces it.
                        int errorCode = loadAdError.getCode();
                        if (loadListener != null) {
                            loadListener.onAdLoadFailed(context, getPlatformType(), getUnitId(), errorCode, loadAdError.getMessage(), loadAdError.getDomain());
                        }
                        AdLoadReporter.INSTANCE.reportLoadFailed();
                    }
                };

                // The request is built with no targeting or extras.
                holder.load(context, adUnitId, new AdManagerAdRequest.Builder().build(), callback);
            } catch (Exception e) {
                // If something throws after setLoading, the flag stays set, so the unit stays
                // blocked for up to 10 seconds.
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
