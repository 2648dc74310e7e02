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
import com.telsavio.telsavio.ad.report.AdRevenueReport;
import com.telsavio.telsavio.ad.report.AdShowReport;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.IAdVideoShowListener;

/**
 * Wraps a loaded rewarded interstitial. It shows the ad on an Activity, forwards events to the
 * listener and sends reports.
 */
public class RewardedInterstitialAdObject extends BaseAdObject<IAdVideoShowListener, RewardedInterstitialAd> {

    public RewardedInterstitialAdObject() {
    }

    @Override
    public void initAd(RewardedInterstitialAd item, String adUnitId, String platformType, int adObjectWeight) {
        this.adUnitId = adUnitId;
        this.platformType = platformType;
        this.adWeight = adObjectWeight;
        // Starts the expiry clock that isAvailable checks.
        loadTime = System.currentTimeMillis();
        adObject = item;
    }

    @Override
    public void show(final Context context, final String adScenes, final IAdVideoShowListener iAdVideoShowListener) {
        showAd(context, adScenes, iAdVideoShowListener);
    }

    @Override
    public void destroy(Context context, boolean isUseToShow) {
        super.destroy(context, isUseToShow);
        // Clears the cache entry only if it has no cache id or still holds this object's cache id.
        RewardedInterstitialCache.remove(getAdUnitId(), getAdCacheId());
    }

    @Override
    public boolean isAvailable(Context context) {
        if (adObject == null) {
            return false;
        }
        long optSPTime = CloudConfig.getInstance().getAdExpireTime();
        // The expire time is compared against milliseconds. Example: with 3600000, an ad loaded at
        // time t is unavailable after t + 3600000.
        if ((System.currentTimeMillis() - loadTime) > optSPTime) {
            return false;
        }
        return true;
    }

    private void showAd(final Context context, final String adScenes, final IAdVideoShowListener listener) {
        // With a non-Activity context nothing is shown, reported or sent to the listener.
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
                    AdShowReport.reportClick("admob", context, adUnitId, platformType, adType, String.valueOf(getAdPriority()), adScenes);

                    if (listener != null) {
                        listener.onAdClicked(adType, platformType, adUnitId);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdClosed(adType, platformType, adUnitId);
                    }
                    AdShowReport.reportClose("admob", context, adUnitId, platformType, adType, getAdCacheId(), String.valueOf(getAdPriority()), adScenes);
                }

                // A failed show reaches the listener as a close, so code waiting for a close still
                // continues. The report records it as a show failure.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (listener != null) {
                        listener.onAdClosed(adType, platformType, adUnitId);
                    }
                    AdShowReport.reportShowFailed("admob", context, adUnitId, platformType, adType, getAdCacheId(), String.valueOf(getAdPriority()), adScenes, adError.getCode(), adError.getMessage());
                }

                // One event drives the show report, onAdShowed, onVideoStarted and then the
                // impression report, in that order.
                @Override
                public void onAdShowedFullScreenContent() {
                    AdShowReport.reportShow("admob", context, adUnitId, platformType, adType, String.valueOf(getAdPriority()), adScenes);

                    if (listener != null) {
                        listener.onAdShowed(adType, platformType, adUnitId);
                    }

                    if (listener != null) {
                        listener.onVideoStarted(adType, platformType, adUnitId);
                    }
                    AdShowReport.reportImpression("admob", context, adUnitId, platformType, adType, String.valueOf(getAdPriority()), adScenes);
                }
            };
            // The content and paid callbacks are set before show(), so events from this show reach
            // them.
            adObject.setFullScreenContentCallback(showAdCallback);

            OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    AdShowReport.reportReward("admob", context, adUnitId, platformType, adType, getAdCacheId(), String.valueOf(getAdPriority()), adScenes);
                    if (listener != null) {
                        listener.onRewarded(adType, platformType, adUnitId);
                    }
                }
            };
            adObject.setOnPaidEventListener(new OnPaidEventListener() {

                @Override
                public void onPaidEvent(AdValue adValue) {
                    AdRevenueReport.reportPaidEvent("admob", context, adUnitId, adScenes, platformType, adType, String.valueOf(getAdPriority()), adValue, adObject.getResponseInfo());
                }
            });
            adObject.show((Activity) context, onUserEarnedRewardListener);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
