/*
 * Wraps one loaded Google Mobile Ads `NativeAd` so it can be checked for freshness, drawn into a
 * caller's container and torn down. `initAd` stamps the ad with a random cache id and a load time,
 * and `isAvailable` measures that time against the cloud cache time. `showInContainer` first
 * registers the show listener with `AdmobNativeManager` under the unit id. It then inflates the
 * layout, binds every asset view and swaps the result into the container. Video callbacks and
 * `destroy` go back through `AdmobNativeManager`, so show listeners and load state are shared per
 * unit id, not per ad instance.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syrovio.generator.ai.moe.R;
import com.telsavio.telsavio.ad.report.AdRevenueReporter;
import com.telsavio.telsavio.cloud.CloudConfig;

import java.util.UUID;

/**
 * FileName: AdmobNativeAd
 * Profile: 谷歌原生广告缓存类
 */
public class AdmobNativeAd extends BaseNativeAd<NativeAd> {

    /**
     * Static slots shared by every instance in the process; `clearCache` resets both of them.
     */
    public static com.telsavio.telsavio.listener.NativeAdListener listenerCache;
    public static NativeAd nativeAdCache;
    public static final String AD_TYPE = "native";

    /**
     * Nulls both static slots and stores a null show listener for the unit, so later video
     * callbacks for that unit find nobody to notify.
     */
    public static void clearCache(String adUnitId) {
        // Clean basic info
        listenerCache = null;
        nativeAdCache = null;
        //移除监听
        AdmobNativeManager.putShowListener(adUnitId, null);
    }

    /**
     * Both sides are in milliseconds. Example: with a cache time of 3600000, an ad loaded at t=0
     * stays available through t=3600000 and is rejected at t=3600001.
     */
    @Override
    public boolean isAvailable(Context context) {
        if (!super.isAvailable(context)) {
            return false;
        }
        if (null == adObject) {
            return false;
        }
        // The loaded ad is only usable until the cloud-configured cache time has passed
        return System.currentTimeMillis() - loadTime - CloudConfig.getInstance().getCacheTime() <= 0;
    }

    /**
     * Clears the unit's load state so that a new load for this unit is no longer skipped.
     */
    @Override
    public void destroy(Context context, boolean used) {
        super.destroy(context, used);
        // `removeAd` drops the unit's load state only when the stored cache id is null or equals
        // this ad's `adCacheId`, so destroying an old ad leaves a newer load for the same unit in
        // place.
        AdmobNativeManager.removeAd(getUnitId(), adCacheId);
    }

    @Override
    public void show(Context context, String adScenes, com.telsavio.telsavio.listener.NativeAdListener iAdShowListener) {
        // Only hands the listener to the base class's `dispatchShow`; no view is rendered here.
        dispatchShow(context, iAdShowListener);
    }

    @Override
    public void initAd(NativeAd nativeAd, String adId, String adType, int adObjectWeight) {
        // A fresh random id per load tells this ad apart from later loads of the same unit in
        // `removeAd` and in revenue reports.
        this.adCacheId = UUID.randomUUID().toString();
        this.adObject = nativeAd;
        this.unitId = adId;
        this.platformType = adType;
        this.weight = adObjectWeight;
        // Starts the freshness window that `isAvailable` checks.
        this.loadTime = System.currentTimeMillis();
    }

    @Override
    public void showInContainer(@NonNull final Context context, String adScenes, final ViewGroup container, int layoutId, com.telsavio.telsavio.listener.NativeAdListener iAdShowListener) {
        // Registered before rendering so the video callbacks set up in `bindNativeAdView` can find
        // it by unit id; a later show on the same unit replaces it.
        AdmobNativeManager.putShowListener(getUnitId(), iAdShowListener);
        renderNativeAd(adObject, container, layoutId, adScenes, iAdShowListener);
    }

    @SuppressLint("ResourceType")
    private void renderNativeAd(NativeAd nativeAd, final ViewGroup container, @LayoutRes int layoutId, final String adScene,
                                com.telsavio.telsavio.listener.NativeAdListener iAdShowListener) {

        // A non-positive layout id returns silently, without calling the listener.
        if (layoutId <= 0) {
            return;
        }
        // Any failure below is caught and printed; the container keeps its old views and
        // `onAdShown` is not called.
        try {
            LayoutInflater adViewLayoutInflater = LayoutInflater.from(container.getContext());
            // Inflated without a parent, so the root's layout params take effect only when it is
            // added to the container.
            View adViewContainer = adViewLayoutInflater.inflate(layoutId, null);
            NativeAdView adView;
            // The layout root may itself be the `NativeAdView`, or it may contain one with id
            // `native_view_container`.
            if (adViewContainer instanceof NativeAdView) {
                adView = (NativeAdView) adViewContainer;
            } else {
                View nativeAdView = adViewContainer.findViewById(R.id.native_view_container);
                adView = (NativeAdView) nativeAdView;
            }

            bindNativeAdView(nativeAd, adView);

            // Each paid event reports this ad's unit, scene, platform type, cache id and weight
            // together with the value and response info.
            nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    AdRevenueReporter.reportPaidEvent("admob", container.getContext(),
                            unitId, adScene, platformType, adCacheId, String.valueOf(getWeight()), adValue,
                            adObject.getResponseInfo());
                }
            });
            // Clears previous content, then adds the inflated root rather than just the
            // `NativeAdView`.
            container.removeAllViews();
            container.addView(adViewContainer);
            // Fires only after the view is attached to the container.
            iAdShowListener.onAdShown(this.adCacheId, this.platformType, this.unitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * First assigns asset views by fixed ids, then fills each from the ad and hides the ones with
     * no value; `setNativeAd` comes last, after every asset view is registered.
     */
    private void bindNativeAdView(NativeAd nativeAd, NativeAdView adView) throws Exception {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // `FIT_XY` stretches images to fill the media view, ignoring aspect ratio.
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

        // A missing headline uses `INVISIBLE`, which keeps its layout space; the body, icon,
        // price, store, rating and advertiser use `GONE` instead.
        if (nativeAd.getHeadline() == null) {
            adView.getHeadlineView().setVisibility(View.INVISIBLE);
        } else if (adView.getHeadlineView() != null) {
            adView.getHeadlineView().setVisibility(View.VISIBLE);
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        // There is no else branch, so a null call to action keeps whatever visibility the layout
        // declares.
        if (nativeAd.getCallToAction() != null) {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // `TextUtils.isEmpty` treats null and "" alike for price, store and advertiser, whereas
        // the headline and body test only for null.
        if (TextUtils.isEmpty(nativeAd.getPrice())) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (TextUtils.isEmpty(nativeAd.getStore())) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // A null or zero rating hides the bar; a rating of 4.5, for example, sets it to 4.5f and
        // shows it.
        if (nativeAd.getStarRating() != null && nativeAd.getStarRating() != 0) {

            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        MediaContent mediaContent = nativeAd.getMediaContent();

        // Video callbacks are attached only when the media has video content.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                    // Restarting playback on each end makes the video loop, and every end notifies
                    // the listener again.
                    mediaContent.getVideoController().play();
                    // The listener is looked up at callback time by unit id. It therefore reaches
                    // whichever listener last registered for the unit, or none after `clearCache`.
                    com.telsavio.telsavio.listener.NativeAdListener iAdShowListener = AdmobNativeManager.getShowListener(unitId);
                    if (null != iAdShowListener) {
                        iAdShowListener.onAdVideoEnd();
                    }
                }

                @Override
                public void onVideoPlay() {
                    super.onVideoPlay();
                    com.telsavio.telsavio.listener.NativeAdListener iAdShowListener = AdmobNativeManager.getShowListener(unitId);
                    if (null != iAdShowListener) {
                        iAdShowListener.onAdVideoPlay();
                    }
                }
            });
        }

        adView.setNativeAd(nativeAd);
    }
}
