/*
 * Wraps a loaded Ad Manager rewarded ad so it can be checked for freshness, shown on an Activity
 * and released. The platform loader builds each instance through initAd, which stamps the load
 * time that isAvailable later compares against the cloud-configured cache time. show attaches
 * full-screen, reward and paid-event callbacks that forward lifecycle events to the supplied
 * listener and report revenue, then hands the ad to the SDK. destroy also evicts this ad's holder
 * from RewardAdCache, matched by cache id, so the unit can be loaded again.
 */
package com.telsavio.telsavio.ad.platform.adx.reward;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.report.AdRevenueReporter;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.RewardAdShowListener;

public class AdxRewardAd extends BaseAdObject<RewardAdShowListener, RewardedAd> {
    /**
     * Reset to false when the ad appears and set to true when the SDK grants the reward, so it
     * reflects only the current showing.
     */
    private boolean rewardEarned = false;

    @Override
    public boolean isAvailable(Context context) {
        // An instance that never received an ad through initAd cannot be shown.
        if (this.adObject == null) {
            return false;
        }
        // Elapsed milliseconds since initAd must not exceed the cloud cache time; with a cache
        // time of 3,600,000, an ad loaded 3,600,001 ms ago is unavailable, while one exactly at
        // the limit still passes.
        if ((System.currentTimeMillis() - this.loadTime) > CloudConfig.getInstance().getCacheTime()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void destroy(Context context, boolean isUseToShow) {
        super.destroy(context, isUseToShow);
        // The holder is removed only if it carries this ad's cache id or none, so destroying an
        // older ad does not drop a newer load for the same unit.
        RewardAdCache.remove(getUnitId(), this.adCacheId);
    }

    @Override
    public void show(Context context, String adScenes, RewardAdShowListener iAdVideoShowListener) {
        showAd(context, adScenes, iAdVideoShowListener);
    }

    private void showAd(final Context context, final String adScenes, final RewardAdShowListener listener) {
        // The SDK needs an Activity to show; any other context ends the call silently, with no
        // listener event.
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            if (this.adObject == null) {
                return;
            }
            // Callbacks are attached before show so no early event is missed.
            this.adObject.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    if (listener != null) {
                        listener.onAdClosed(adCacheId, platformType, unitId);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    if (listener != null) {
                        // A failed show is reported as a close, so the caller gets the same end
                        // event either way and never receives onAdShown.
                        listener.onAdClosed(adCacheId, platformType, unitId);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    rewardEarned = false;
                    if (listener != null) {
                        // Shown and video-started are fired together, both at the moment the
                        // content appears.
                        listener.onAdShown(adCacheId, platformType, unitId);
                    }
                    if (listener != null) {
                        listener.onVideoStarted(adCacheId, platformType, unitId);
                    }
                }
            });
            OnUserEarnedRewardListener rewardedCallback = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    rewardEarned = true;
                    if (listener != null) {
                        listener.onRewarded(adCacheId, platformType, unitId);
                    }
                }
            };
            this.adObject.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Each paid event is reported with the showing scene, this ad's weight as a
                    // string and the SDK response info.
                    AdRevenueReporter.reportPaidEvent("adx", context, unitId, adScenes, platformType, adCacheId, String.valueOf(getWeight()), adValue, adObject.getResponseInfo());
                }
            });
            // The reward callback is passed to show rather than set on the ad; listener events
            // then arrive later from the SDK.
            this.adObject.show((Activity) context, rewardedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAd(RewardedAd item, String unitId, String platformType, int weight) {
        this.unitId = unitId;
        this.platformType = platformType;
        this.weight = weight;
        // This timestamp is the start point for the freshness check in isAvailable.
        this.loadTime = System.currentTimeMillis();
        adObject = item;
    }
}
