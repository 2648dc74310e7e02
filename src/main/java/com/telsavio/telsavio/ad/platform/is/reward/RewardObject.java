/*
 * Wraps one reward ad from this platform as a BaseAdObject. initAd copies the item, unit id,
 * platform type and weight into the base fields, and isAvailable always returns false. show
 * reports the show to its listener, hands the listener to RewardHolder, and then tells
 * HotSplashHelper.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.RewardAdShowListener;

import com.telsavio.handler.hotsplash.HotSplashHelper;

public class RewardObject extends BaseAdObject<RewardAdShowListener, Object> {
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
        }
        return false;
    }

    @Override
    public void destroy(Context context, boolean isUseToShow) {
        super.destroy(context, isUseToShow);
    }

    @Override
    public void show(Context context, String adScenes, RewardAdShowListener listener) {
        // Non-Activity contexts return before the listener is called.
        if (!(context instanceof Activity)) {
            return;
        }
        // The listener must be non-null, because it is called directly, before RewardHolder stores
        // it.
        listener.onAdShown(adCacheId, getPlatformType(), unitId);
        RewardHolder.hold((Activity) context, adCacheId, unitId, listener);
        HotSplashHelper.onAdShow(context);
    }
}
