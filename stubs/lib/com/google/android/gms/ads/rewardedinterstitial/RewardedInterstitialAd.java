/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls; nothing is requested or billable. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private RewardedInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        AdsStandIn.load(loadCallback, new RewardedInterstitialAd(adUnitId));
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(adUnitId);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener is dropped, so no paid event ever arrives, unlike the SDK.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        AdsStandIn.show(activity, callback, new Runnable() {
            @Override
            public void run() {
                // The reward is always the fixed DEFAULT_REWARD of amount 1, not the ad unit's
                // configured reward as in the SDK.
                listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
            }
        });
    }
}
