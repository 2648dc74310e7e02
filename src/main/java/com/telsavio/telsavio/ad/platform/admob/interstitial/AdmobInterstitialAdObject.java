/*
 * Wraps a loaded Google interstitial so the ad pool can check, show and retire it. initAd stamps
 * the load time that isAvailable later measures against the cloud-configured cache time. show
 * requires an Activity; before presenting, it attaches full-screen and paid-event callbacks that
 * forward each event to the event or revenue reporter and then to the caller's listener. destroy
 * frees the unit's global cache slot and, for an unused ad, hands a copy to the pool as an expired
 * object.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.manager.AdPoolManager;
import com.telsavio.telsavio.ad.report.AdEventReporter;
import com.telsavio.telsavio.ad.report.AdRevenueReporter;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.Objects;

/**
 * Admob插顿广告对象
 */
public class AdmobInterstitialAdObject extends BaseAdObject<AdShowListener, InterstitialAd> {


    @Override
    public void initAd(InterstitialAd adObject, String unitId,
                     String platformType, int platformWeight) {
        this.unitId = unitId;
        this.platformType = platformType;
        this.weight = platformWeight;
        // The load time is taken here, when the wrapper is built after loading finishes, not when
        // the request started.
        this.loadTime = System.currentTimeMillis();
        this.adObject = adObject;


    }

    @Override
    public void show(Context context, String adScenes, AdShowListener listener) {
        // Full-screen ads need an Activity to attach to, so any other Context fails at once with
        // ClassCastException.
        if (!(context instanceof Activity)) {
            throw new ClassCastException("Ad show must use activity context");
        }
        showInterstitial((Activity) context, adScenes, listener);
    }


    @Override
    public boolean isAvailable(Context context) {
        if (!super.isAvailable(context)) {
            return false;
        }
        if (adObject == null) {
            return false;
        }
        // The ad stays fresh only while its age since initAd is within CloudConfig's cache time;
        // for example, a cache time of 3600000 and an age of 3600001 make it unavailable.
        return System.currentTimeMillis() - loadTime <= CloudConfig.getInstance().getCacheTime();
    }

    /**
     * First clears the unit's global cache entry when it belongs to this ad (a matching adCacheId,
     * or no id at all), which lets the platform load a new ad for the unit; an entry with another
     * id is left alone.
     */
    @Override
    public void destroy(Context context, boolean used) {
        //重置状态
        AdmobInterstitialCacheManager.removeIfMatch(getUnitId(), adCacheId);
        // A shown ad is finished, so only unused ads are recycled.
        if (used) {
            return;
        }
        if (adObject == null) {
            return;
        }
        // The unused ad is re-registered in the pool as an expired copy, which stays available for
        // up to a day instead of the cloud cache time.
        AdmobInterstitialExpiredAdObject expiredAdObject = new AdmobInterstitialExpiredAdObject();
        expiredAdObject.copyFrom(this);
        AdPoolManager.getInstance().addAdObject(context, expiredAdObject);
    }

    private void showInterstitial(final Activity activity, final String adScenes, final AdShowListener listener) {
        // Fails with NullPointerException before any callback is attached.
        Objects.requireNonNull(activity);
        // With no loaded ad, nothing is shown and the listener receives no callback at all.
        if (adObject != null) {
            // Callbacks are attached before show is called so that the first shown event is not
            // missed.
            adObject.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AdEventReporter.reportClose(
                            "admob",
                            activity.getApplicationContext(),
                            unitId,
                            platformType,
                            adCacheId,
                            getAdCacheId(),
                            String.valueOf(getWeight()),
                            adScenes
                    );
                    // In each callback the report is sent before the listener is called, and the
                    // listener may be null.
                    if (listener != null) {
                        listener.onAdClosed(adCacheId, platformType, unitId);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdEventReporter.reportShowFailed(
                            "admob",
                            activity.getApplicationContext(),
                            unitId,
                            platformType,
                            adCacheId,
                            String.valueOf(getWeight()),
                            adScenes,
                            adError.getCode(),
                            adError.getMessage()
                    );
                    if (listener != null) {
                        listener.onAdShowFailed(adCacheId, platformType, unitId, adError.getCode(), adError.getMessage());
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdEventReporter.reportShow(
                            "admob",
                            activity.getApplicationContext(),
                            unitId,
                            platformType,
                            adCacheId,
                            getAdCacheId(),
                            String.valueOf(getWeight()),
                            adScenes
                    );
                    if (listener != null) {
                        listener.onAdShown(adCacheId, platformType, unitId);
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdEventReporter.reportClick(
                            "admob",
                            activity.getApplicationContext(),
                            unitId,
                            platformType,
                            adCacheId,
                            String.valueOf(getWeight()),
                            adScenes
                    );
                    if (listener != null) {
                        listener.onAdClicked(adCacheId, platformType, unitId);
                    }
                }
            });
            // Revenue events go only to the revenue reporter; the caller's listener is never told
            // about them.
            adObject.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    AdRevenueReporter.reportPaidEvent(
                            "admob",
                            activity.getApplicationContext(),
                            unitId,
                            adScenes,
                            platformType,
                            adCacheId,
                            String.valueOf(getWeight()),
                            adValue,
                            adObject.getResponseInfo()
                    );
                }
            });
            try {
                // Any exception or error from show is only printed, and the caller gets no
                // show-failed callback for it.
                adObject.show(activity);
            } catch (Exception exception) {
                exception.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

}
