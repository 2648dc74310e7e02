/*
 * Loads reward ads for one unit through AdPlatform's doLoadAd. Each call makes a random cache id
 * kept in this platform. The inner Loader then records the activity, listener and scene and
 * registers the unit with RewardCacheManager, using a listener that does nothing. Unlike the
 * interstitial path, the id is not copied into RewardHolder. buildAd fills a new or supplied ad
 * object with the platform's settings and reports it through AdLoadListener.onAdLoaded.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.listener.AdLoadListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

import adsupport.CacheLoadListener;

public class RewardPlatform extends AdPlatform {

    /**
     * Registered with every load so the cache manager has a non-null listener to call in
     * notifyLoaded; it takes no action.
     */
    private CacheLoadListener emptyLoadListener = new CacheLoadListener() {
        @Override
        public void onLoaded(@NonNull Context context, BaseAdObject object, String adScenes, AdLoadListener loadListener, String adCacheId) {
        }
    };

    private Loader loader;
    private boolean loaded = false;
    private String adCacheId;

    public RewardPlatform() {
        loader = new Loader();
    }

    private void buildAd(@NonNull Context context, BaseAdObject rewardObject, final String adScenes, final AdLoadListener loadListener, final String adCacheId) {
        // A null object becomes a new RewardObject; a supplied object is overwritten in place.
        if (rewardObject == null) {
            rewardObject = new RewardObject();
        }
        // Each build uses a new placeholder Object as the ad item.
        rewardObject.initAd(new Object(), getUnitId(), getPlatformType(), getWeight());
        rewardObject.setCacheType(getCacheType());
        rewardObject.setShowDelayTime(getShowDelayTime());
        rewardObject.setAdPlatformId(getAdPlatformId());
        if (loadListener != null) {
            loadListener.onAdLoaded(context, rewardObject, getPlatformType(), getWeight());
        }
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void doLoadAd(Context context, final AdLoadListener loadListener, final String adScenes) {
        // Only Activity contexts load; any other context leaves the cache id and the cache manager
        // untouched.
        if (!(context instanceof Activity)) {
            return;
        }
        // Replaced on every load, so only the latest request's id is kept.
        adCacheId = UUID.randomUUID().toString();
        loader.load((Activity) context, adScenes, getUnitId(), loadListener);
    }

    /**
     * Holds the latest request's activity through a weak reference, so the activity can still be
     * collected, plus its listener and scene key.
     */
    private class Loader {
        private WeakReference<Activity> activityRef;
        private String eventReceiverKey;
        private AdLoadListener loadListener;

        private void load(@NonNull Activity activity, String adScenes, final String adUnitId, @NonNull final AdLoadListener loadListener) {
            // An empty unit id returns before anything is stored or registered.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            activityRef = new WeakReference<>(activity);
            this.loadListener = loadListener;
            this.eventReceiverKey = adScenes;
            // Keyed by getUnitId, the same value loadAd passes in as adUnitId.
            RewardCacheManager.startLoading(getUnitId(), emptyLoadListener);
        }
    }
}
