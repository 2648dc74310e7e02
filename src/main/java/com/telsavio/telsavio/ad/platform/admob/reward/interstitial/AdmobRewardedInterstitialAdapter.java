/*
 * Loads AdMob rewarded interstitial ads for one unit and wraps each result in a
 * RewardedInterstitialAdObject delivered to an AdLoadListener. doLoadAd hands the unit id to the
 * private RewardedLoader. The loader returns early when the id is empty or
 * RewardedInterstitialCache reports the unit loading or ready. Otherwise it creates a fresh cache
 * entry, marks it loading with the current time and asks the entry to load. The callback clears
 * the loading flag on either outcome, stores the ad and its request id on success, and reports
 * failures to AdLoadReporter as well.
 */
package com.telsavio.telsavio.ad.platform.admob.reward.interstitial;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.report.AdLoadReporter;
import com.telsavio.telsavio.listener.AdLoadListener;

import java.util.UUID;

public class AdmobRewardedInterstitialAdapter extends AdPlatform {

    private RewardedLoader loader = new RewardedLoader();

    /**
     * Holds no state of its own; every per-request value is captured by the callback as a final
     * parameter or local.
     */
    private class RewardedLoader {
        private void load(@NonNull final Context context, final String adScenes, final String unitId,
                          @NonNull final AdLoadListener loadListener) {
            // Any Exception or other Throwable is printed and swallowed, and none of the early
            // returns calls the listener.
            try {
                if (TextUtils.isEmpty(unitId)) {
                    return;
                }

                // The entry limits isLoading by age, so a load whose callback never arrives stops
                // blocking new requests after ten seconds.
                if (RewardedInterstitialCache.isLoading(unitId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("admob reward is loading==");
                    stringBuilder.append(getPlatformType());
                    stringBuilder.append(" ;;");
                    stringBuilder.append(unitId);
                    return;
                } else if (RewardedInterstitialCache.isReady(unitId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("admob reward is loaded==");
                    stringBuilder.append(getPlatformType());
                    stringBuilder.append(" ;;");
                    stringBuilder.append(unitId);
                    return;
                }

                // The request id becomes the cache id of both the ad object and the entry, which
                // lets destroy remove only the entry the object came from.
                String requestId = UUID.randomUUID().toString();
                // create discards any older entry for the unit, and the loading mark has to follow
                // it because setLoading does nothing when no entry exists.
                final RewardedCacheEntry entry = RewardedInterstitialCache.create(unitId);
                RewardedInterstitialCache.setLoading(unitId, true, System.currentTimeMillis());

                AdRequest request = new AdRequest.Builder().build();
                RewardedInterstitialAdLoadCallback rewardedAdLoadCallback = new RewardedInterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(RewardedInterstitialAd item) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob loaded successful ==");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(unitId);
                        // The listener receives the ad object before the entry holds the ad, so
                        // during that call isReady still reports false and the loading flag is
                        // still set.
                        createAndNotify(context, adScenes, item, requestId, loadListener);

                        entry.setAd(item);
                        entry.setAdCacheId(requestId);

                        // Resetting the time to 0 along with the flag leaves the entry reading as
                        // not loading, now with an ad stored.
                        RewardedInterstitialCache.setLoading(unitId, false, 0);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob loaded failed ==");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(unitId);
                        stringBuilder.append(";;");
                        stringBuilder.append("errorCode=");
                        stringBuilder.append(loadAdError.getMessage());
                        stringBuilder.append(";;");
                        stringBuilder.append(";;");
                        stringBuilder.append("domain==");
                        stringBuilder.append(loadAdError.getDomain());

                        // On failure the entry stays cached without an ad, so isReady and
                        // isLoading both read false and the next load replaces it through create.
                        RewardedInterstitialCache.setLoading(unitId, false, 0);

                        // The failure is reported with getUnitId(), which equals unitId when the
                        // call came from doLoadAd.
                        if (loadListener != null) {
                            loadListener.onAdLoadFailed(context, getPlatformType(), getUnitId(),
                                    loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                        }

                        if (loadAdError.getResponseInfo() != null) {
                            String adapterClassName = loadAdError.getResponseInfo().getResponseId();
                        }

                        loadAdError.getCode();
                        AdLoadReporter.INSTANCE.reportLoadFailed();
                    }
                };

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("admob start load==");
                stringBuilder.append(getPlatformType());
                stringBuilder.append(" ;;");
                stringBuilder.append(unitId);
                // The request starts only after the callback and the entry are set up, and
                // RewardedInterstitialAd.load answers asynchronously through that callback.
                entry.load(context, unitId, request, rewardedAdLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }
    
    @Override
    public void doLoadAd(@NonNull Context context, AdLoadListener loadListener, String adScenes) {
        // The scenes come before the unit id here, the reverse of the native loader's argument
        // order.
        loader.load(context, adScenes, getUnitId(), loadListener);
    }

    /**
     * Stamps the wrapper with this adapter's unit, platform type, weight, cache type, show delay
     * and platform id, plus the request's cache id. A null ad returns before anything is built,
     * and a null listener means the object is not delivered.
     */
    private void createAndNotify(@NonNull Context context, String adScenes, RewardedInterstitialAd item,
                                 String adCacheId, AdLoadListener loadListener) {
        if (item == null) {
            return;
        }
        RewardedInterstitialAdObject adVideoObject = new RewardedInterstitialAdObject();
        adVideoObject.initAd(item, getUnitId(), getPlatformType(), getWeight());
        adVideoObject.setCacheType(getCacheType());
        adVideoObject.setShowDelayTime(getShowDelayTime());
        adVideoObject.setAdPlatformId(getAdPlatformId());

        adVideoObject.setAdCacheId(adCacheId);

        if (loadListener != null) {
            loadListener.onAdLoaded(context, adVideoObject, getPlatformType(), getWeight());
        }
    }
}
