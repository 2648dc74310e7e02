package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.RewardAdListener;

import adsupport.AdShowHandler;

/**
 * Rewarded ad object for this platform. The wrapped ad is whatever Object initAdObject receives.
 */
public class RewardObject extends BaseAdObject<RewardAdListener, Object> {
    @Override
    public void initAdObject(Object item, String adPlatformId, String platformType, int adObjectWeight) {
        adObject = item;
        this.adPlatformId = adPlatformId;
        this.platformType = platformType;
        this.adObjectWeight = adObjectWeight;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        try {
            // Availability is never confirmed for this platform
            TextUtils.isEmpty(adPlatformId);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onUse(Context context, boolean isUseToShow) {
        super.onUse(context, isUseToShow);
    }

    @Override
    public void showAd(Context context, String adScenes, RewardAdListener listener) {
        // Showing needs an Activity. Any other Context returns without a callback, a hold or a
        // reported show.
        if (!(context instanceof Activity)) {
            return;
        }
        // The show callback fires before the hold, so a null listener throws here and nothing is
        // held or reported.
        listener.onRewardAdShow(adCacheId, getAdSourceName(), adPlatformId);
        RewardHolder.hold((Activity) context, adCacheId, adPlatformId, listener);
        AdShowHandler.onAdShow(context);
    }
}
