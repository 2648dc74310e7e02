/*
 * Wraps one loaded Ad Manager interstitial for the ad pool. initAd records the unit, platform
 * type, weight and load time. show attaches callbacks that forward close, show-failure and shown
 * events to the listener and report paid revenue, then displays the ad. isAvailable limits the
 * ad's age to the cloud-configured cache time. destroy releases the unit's cache entry, and an ad
 * that was never shown goes back to the pool wrapped as an expired object.
 */
package com.telsavio.telsavio.ad.platform.adx.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.manager.AdPoolManager;
import com.telsavio.telsavio.ad.report.AdRevenueReporter;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.Objects;

public class AdxInterstitialAdObject extends
        BaseAdObject<AdShowListener, AdManagerInterstitialAd> {

    /**
     * Set when the ad reaches full screen.
     */
    private long shownTime;

    /**
     * Does nothing when no ad is held. Exceptions from the SDK's show are printed and not
     * rethrown, so the listener then gets no failure callback.
     */
    private void showAd(Activity activity, String position, final AdShowListener listener) {
        //实现广告显示
        Objects.requireNonNull(activity);
        if (adObject != null) {
            // Callbacks are attached before show() on each call, so every event carries this
            // object's cache id, platform type and unit id.
            adObject.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if (listener != null) {
                        listener.onAdClosed(adCacheId, platformType, unitId);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (listener != null) {
                        listener.onAdShowFailed(adCacheId, platformType, unitId,
                                adError.getCode(), adError.getMessage());
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    shownTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdShown(adCacheId, platformType, unitId);
                    }
                }
            });
            adObject.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Revenue is reported under the "adx" tag, with the position given to this
                    // show call, the weight as text and the shown ad's response info.
                    Context applicationContext = activity.getApplicationContext();
                    String unitId = AdxInterstitialAdObject.this.unitId;
                    String placement = position;
                    String type = platformType;
                    BaseAdObject baseAdObject = AdxInterstitialAdObject.this;
                    String cacheId = baseAdObject.adCacheId;
                    String weightText = String.valueOf(baseAdObject.getWeight());
                    ResponseInfo responseInfo =
                            adObject.getResponseInfo();
                    AdRevenueReporter.reportPaidEvent(
                            "adx", applicationContext, unitId, placement,
                            type, cacheId, weightText, adValue,
                            responseInfo
                    );
                }
            });
            try {
                adObject.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        if (!super.isAvailable(context)) {
            return false;
        }
        if (adObject == null) {
            return false;
        }
        // Age in milliseconds since initAd is compared directly with getCacheTime(). For example,
        // with 3,600,000 an ad loaded 3,600,001 ms ago is unavailable.
        return
                System.currentTimeMillis() - this.loadTime
                        <= CloudConfig.getInstance().getCacheTime();
    }

    @Override
    public void destroy(Context context, boolean hasShow) {
        // Freeing the cache entry lets the platform loader request this unit again, since it skips
        // a unit whose entry still holds an ad.
        AdxCacheManager.removeCache(getUnitId(), adCacheId);
        if (hasShow) {
            return;
        }
        if (adObject == null) {
            return;
        }
        // An unshown ad goes back to the pool as an expired copy that shares the same SDK ad
        // object, so it can still be shown within the copy's 24-hour window.
        ExpiredAdxInterstitialAdObject expiredAdxAdObject =
                new ExpiredAdxInterstitialAdObject();
        expiredAdxAdObject.copyFrom(this);
        AdPoolManager.getInstance().addAdObject(context, expiredAdxAdObject);
    }

    @Override
    public void initAd(AdManagerInterstitialAd ad, String placementId, String adsType,
                       int weight) {
        unitId = placementId;
        platformType = adsType;
        this.weight = weight;
        // Starts the age that isAvailable checks and that the expired copy inherits.
        loadTime = System.currentTimeMillis();
        adObject = ad;
    }

    @Override
    public void show(Context context, String position, AdShowListener listener) {
        // Only an Activity can host the full-screen ad; any other context throws
        // ClassCastException.
        if (context instanceof Activity) {
            showAd(((Activity) context), position, listener);
        } else {
            throw new ClassCastException("Ad show must use activity context");
        }
    }
}
