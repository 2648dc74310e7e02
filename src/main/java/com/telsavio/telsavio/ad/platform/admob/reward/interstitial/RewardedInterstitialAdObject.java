/*
 * Wraps one loaded RewardedInterstitialAd so the rest of the SDK can check, show and discard it
 * through BaseAdObject. initAd stamps the unit, platform type, weight and load time, and
 * isAvailable measures that time against the cloud-configured cache time. show attaches
 * full-screen, reward and paid-event callbacks that report to AdEventReporter or AdRevenueReporter
 * and forward to the caller's RewardAdShowListener, then presents the ad. destroy also drops the
 * matching RewardedInterstitialCache entry so that the unit can load again.
 */
package com.telsavio.telsavio.ad.platform.admob.reward.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.report.AdRevenueReporter;
import com.telsavio.telsavio.ad.report.AdEventReporter;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.RewardAdShowListener;

public class RewardedInterstitialAdObject extends BaseAdObject<RewardAdShowListener, RewardedInterstitialAd> {

    public RewardedInterstitialAdObject() {
    }

    @Override
    public void initAd(RewardedInterstitialAd item, String unitId, String platformType, int adObjectWeight) {
        this.unitId = unitId;
        this.platformType = platformType;
        this.weight = adObjectWeight;
        // The load time is taken when the ad arrives and is wrapped, so the cache-time window
        // counts from that moment.
        loadTime = System.currentTimeMillis();
        adObject = item;
    }

    @Override
    public void show(final Context context, final String adScenes, final RewardAdShowListener iAdVideoShowListener) {
        showAd(context, adScenes, iAdVideoShowListener);
    }

    @Override
    public void destroy(Context context, boolean isUseToShow) {
        super.destroy(context, isUseToShow);
        // Removal is keyed by this object's cache id, so destroying an older object leaves a newer
        // entry for the same unit in place.
        RewardedInterstitialCache.remove(getUnitId(), getAdCacheId());
    }

    @Override
    public boolean isAvailable(Context context) {
        if (adObject == null) {
            return false;
        }
        // The cache time is compared with elapsed milliseconds. For example, with 3,600,000 an ad
        // loaded at T is available through T + 3,600,000 and not after.
        long optSPTime = CloudConfig.getInstance().getCacheTime();
        if ((System.currentTimeMillis() - loadTime) > optSPTime) {
            return false;
        }
        return true;
    }

    private void showAd(final Context context, final String adScenes, final RewardAdShowListener listener) {
        // A non-Activity context ends the call without any listener callback, as does a missing
        // ad, because show needs an Activity to present the ad.
        if (!(context instanceof Activity)) {
            return;
        }

        try {
            if (adObject == null) {
                return;
            }

            FullScreenContentCallback showAdCallback = new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdEventReporter.reportClick("admob", context, unitId, platformType, adCacheId, String.valueOf(getWeight()), adScenes);

                    if (listener != null) {
                        listener.onAdClicked(adCacheId, platformType, unitId);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdClosed(adCacheId, platformType, unitId);
                    }
                    AdEventReporter.reportClose("admob", context, unitId, platformType, adCacheId, getAdCacheId(), String.valueOf(getWeight()), adScenes);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show reaches the listener as a close, the same as a dismissal, and
                    // the error code and message go only to the reporter.
                    if (listener != null) {
                        listener.onAdClosed(adCacheId, platformType, unitId);
                    }
                    AdEventReporter.reportShowFailed("admob", context, unitId, platformType, adCacheId, String.valueOf(getWeight()), adScenes, adError.getCode(), adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The show is reported before the listener hears onAdShown and onVideoStarted,
                    // and the impression report comes last.
                    AdEventReporter.reportShow("admob", context, unitId, platformType, adCacheId, getAdCacheId(), String.valueOf(getWeight()), adScenes);

                    if (listener != null) {
                        listener.onAdShown(adCacheId, platformType, unitId);
                    }

                    if (listener != null) {
                        listener.onVideoStarted(adCacheId, platformType, unitId);
                    }
                    AdEventReporter.reportImpression("admob", context, unitId, platformType, adCacheId, String.valueOf(getWeight()), adScenes);
                }
            };
            // Both listeners are set on the ad before show so that they are in place when
            // presentation begins.
            adObject.setFullScreenContentCallback(showAdCallback);

            OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // The reward is reported before the listener is told, and it arrives only
                    // through this listener passed to show.
                    AdEventReporter.reportReward(context, adCacheId, adScenes, platformType, unitId);
                    if (listener != null) {
                        listener.onRewarded(adCacheId, platformType, unitId);
                    }
                }
            };
            adObject.setOnPaidEventListener(new OnPaidEventListener() {

                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Each paid event is reported together with the ad's response info.
                    AdRevenueReporter.reportPaidEvent("admob", context, unitId, adScenes, platformType, adCacheId, String.valueOf(getWeight()), adValue, adObject.getResponseInfo());
                }
            });
            // Exceptions from show are printed and swallowed, and the listener is not told about
            // them.
            adObject.show((Activity) context, onUserEarnedRewardListener);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
