package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.InterstitialAdListener;

import adsupport.AdShowHandler;

/**
 * Interstitial ad object for this platform. The wrapped ad is whatever Object initAdObject
 * receives.
 */
public class InterstitialObject extends BaseAdObject<InterstitialAdListener, Object> {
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
            return false;
        }
    }

    @Override
    public void onUse(Context context, boolean isUseToShow) {
        super.onUse(context, isUseToShow);
    }

    @Override
    public void showAd(Context context, String adScenes, InterstitialAdListener listener) {
        // Showing needs an Activity. Any other Context returns without holding the listener or
        // reporting a show.
        if (!(context instanceof Activity)) {
            return;
        }
        // Holding comes first so the cache id and listener are stored before the show is reported.
        InterstitialHolder.hold((Activity) context, adCacheId, adPlatformId, listener);
        AdShowHandler.onAdShow(context);
    }
}
