/*
 * Keeps an unshown ADX interstitial in the pool after its original object is destroyed. It gets a
 * cache key marked as expired and a 24-hour availability window.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.telsavio.telsavio.ad.bean.BaseAdObject;

public class ExpiredAdxInterstitialAdObject extends AdxInterstitialAdObject {

    public void copyFrom(AdxInterstitialAdObject adx) {
        setCacheType(getCacheType());
        setAdCacheId(adx.getAdCacheId());
        setUnitId(adx.getUnitId());
        platformType = adx.getPlatformType();
        String adKey = adx.getCacheKey();
        // For example, a key "adb_i_3" becomes "adb_i_expired_3", and an empty or null key becomes
        // "expired".
        setCacheKey(
                !TextUtils.isEmpty(adKey)
                        ? adKey.replace("adb_i", "adb_i_expired")
                        : "expired"
        );
        setWeight(adx.weight);
        setLoadTime(adx.loadTime);
        setAdObject(adx.adObject);
        setShowDelayTime(adx.getShowDelayTime());
        setAdPlatformId(adx.getAdPlatformId());
        setCacheType(adx.getCacheType());
    }

    @Override
    public boolean isAvailable(Context context) {
        if (adObject == null) {
            return false;
        }
        // Ignores the base checks and the cloud cache time: available while getElapsedTime() is at
        // most 86,400,000 ms.
        return getElapsedTime() <= 1000 * 60 * 60 * 24;
    }

    @Override
    public int compareTo(BaseAdObject object) {
        // Equals getElapsedTime() minus the other's, so an ascending sort puts the object with the
        // smaller elapsed time first.
        return (object.getElapsedTime() - getElapsedTime()) * -1;
    }
}
