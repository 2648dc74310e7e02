/*
 * Wraps one interstitial from this platform as a BaseAdObject. initAd copies the ad item, unit id,
 * platform type and weight into the base fields, and isAvailable always returns false. show hands
 * the cache id and listener to InterstitialHolder and then reports the show to HotSplashHelper.
 */
package com.telsavio.telsavio.ad.platform.is.intersitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.AdShowListener;

import com.telsavio.handler.hotsplash.HotSplashHelper;

public class InterstitialObject extends BaseAdObject<AdShowListener, Object> {
    @Override
    public void initAd(Object item, String unitId, String platformType, int weight) {
        adObject = item;
        this.unitId = unitId;
        this.platformType = platformType;
        this.weight = weight;
    }

    @Override
    public boolean isAvailable(Context context) {
        try {
            // Availability is never confirmed for this platform
            TextUtils.isEmpty(unitId);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void destroy(Context context, boolean isUseToShow) {
        super.destroy(context, isUseToShow);
    }

    @Override
    public void show(Context context, String adScenes, AdShowListener listener) {
        // Only an Activity context can show; any other context returns before the holder or
        // HotSplashHelper is called.
        if (!(context instanceof Activity)) {
            return;
        }
        // The inherited adCacheId is stored together with the listener.
        InterstitialHolder.hold((Activity) context, adCacheId, unitId, listener);
        // Runs after the holder step, even when hold returned early for an empty unit id.
        HotSplashHelper.onAdShow(context);
    }
}
