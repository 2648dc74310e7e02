/*
 * Pool form of an interstitial that was destroyed unused. copyFrom clones the source's ids,
 * weight, load time and ad and tags the cache key as expired. The object then stays available for
 * up to a day of elapsed time.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.telsavio.telsavio.ad.bean.BaseAdObject;

public class AdmobInterstitialExpiredAdObject extends AdmobInterstitialAdObject {

    public void copyFrom(AdmobInterstitialAdObject ad) {
        setCacheType(getCacheType());
        setAdCacheId(ad.getAdCacheId());
        setUnitId(ad.getUnitId());
        platformType = ad.getPlatformType();
        String cacheKey = ad.getCacheKey();
        //过期对象的缓存标识加上 expired 以作区分
        if (!TextUtils.isEmpty(cacheKey)) {
            cacheKey = cacheKey.replace("adb_i", "adb_i_expired");
        } else {
            cacheKey = "expired";
        }
        setCacheKey(cacheKey);
        setWeight(ad.weight);
        setLoadTime(ad.loadTime);
        setAdObject(ad.adObject);
        setShowDelayTime(ad.getShowDelayTime());
        setAdPlatformId(ad.getAdPlatformId());
        setCacheType(ad.getCacheType());
    }

    @Override
    public boolean isAvailable(Context context) {
        if (this.adObject == null) {
            return false;
        }
        // Skips both the base availability check and the cloud cache time; only a missing ad or
        // more than DateUtils.DAY_IN_MILLIS elapsed rejects it.
        return getElapsedTime() <= DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public int compareTo(BaseAdObject o) {
        // Equals this object's elapsed time minus the other's: 5 against 3 gives 2, so larger
        // elapsed times sort later.
        return (o.getElapsedTime() - getElapsedTime()) * -1;
    }
}
