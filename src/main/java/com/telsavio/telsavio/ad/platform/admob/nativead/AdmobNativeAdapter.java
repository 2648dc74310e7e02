/*
 * Loads AdMob native ads for one configured unit and turns each loaded ad into an AdmobNativeAd
 * that is handed to the caller's AdLoadListener. doLoadAd passes getUnitId() to the shared
 * NativeAdLoader. The loader skips the request when AdmobNativeManager reports the unit loading or
 * holding a valid ad. Otherwise it builds an AdLoader with video and AdChoices options, registers
 * a fresh state entry and starts the request. A success goes through onNativeLoaded and then fills
 * the entry with the ad and its request id, and later ad events are forwarded to the unit's show
 * listener and its registered AdListeners.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.telsavio.telsavio.AdConstants;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.NativeAdListener;

import java.util.UUID;

/**
 * Admob Native 广告平台
 */
public abstract class AdmobNativeAdapter extends AdPlatform {

    /**
     * One loader per adapter instance, so every load call on the same adapter writes the same
     * context, scenes and listener fields.
     */
    protected NativeAdLoader loader = new NativeAdLoader();

    /**
     * The arguments of the latest call are kept in fields because the native-ad callback reads
     * them when the ad arrives, not when the request was made.
     */
    protected class NativeAdLoader {
        private Context context;
        private String adScenes;
        private AdLoadListener listener;

        private NativeAdLoader() {
        }

        /**
         * Returns without any listener call when the id is empty, when a load for it is in
         * progress or when a valid ad is cached. Any Throwable thrown while building or starting
         * the request is printed and swallowed, also with no callback. adChoicesPlacement is
         * passed straight to NativeAdOptions.
         */
        protected void load(@NonNull final Context context, final String adUnitId, final String adScenes,
                            @NonNull final AdLoadListener loadListener, int adChoicesPlacement) {
            try {
                this.context = context;
                this.adScenes = adScenes;
                // Created before the checks and later stored as the cache id of the entry and of
                // the AdmobNativeAd, so both carry the same id for one loaded ad.
                final String requestId = UUID.randomUUID().toString();
                if (TextUtils.isEmpty(adUnitId)) {
                    return;
                }

                // Loading is checked before validity, so a unit that is both loading and holding
                // an ad takes this first branch.
                if (AdmobNativeManager.isAdLoading(adUnitId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("admob is loading==");
                    stringBuilder.append(getPlatformType());
                    stringBuilder.append(" ;;");
                    stringBuilder.append(adUnitId);
                    return;
                } else if (AdmobNativeManager.isAdValid(adUnitId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("admob is loaded==");
                    stringBuilder.append(getPlatformType());
                    stringBuilder.append(" ;;");
                    stringBuilder.append(adUnitId);
                    return;
                }

                // context and adScenes are stored even for an empty id, but the listener is
                // replaced only past these checks, so a load in progress still answers its caller.
                this.listener = loadListener;
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

                // Video starts muted except for these ad positions
                boolean isStartMuted = true;
                // Any platform id other than these three keeps isStartMuted true.
                if (getAdPlatformId() == 100011 || getAdPlatformId() == 200011 || getAdPlatformId() == 700001) {
                    isStartMuted = false;
                }

                VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(isStartMuted)
                    .build();
                // setRequestMultipleImages(true) asks AdMob for all image assets rather than only
                // the first, and the AdChoices placement comes from the caller, which for doLoadAd
                // is AdConstants.ADCHOICES_PLACEMENT.
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(adChoicesPlacement)
                    .setRequestMultipleImages(true)
                    .build();
                builder.withNativeAdOptions(adOptions);
                // The entry is created before the builder is finished so that both callbacks below
                // can capture it. It is keyed by the raw adUnitId, while event forwarding looks up
                // getUnitId(); the two are the same value when the call comes from doLoadAd.
                final NativeAdLoadState entry = AdmobNativeManager.newAd(adUnitId);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Runs before the entry is filled, so the caller receives the ad object
                        // while the entry still has no ad or cache id. It uses the loader's
                        // current context, scenes and listener fields rather than the values given
                        // to this call.
                        onNativeLoaded(NativeAdLoader.this.context, NativeAdLoader.this.adScenes, nativeAd, requestId, listener);

                        entry.setAdCacheId(requestId);
                        entry.setAd(nativeAd);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob load successful==");
                        stringBuilder.append(";;");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(getUnitId());

                    }
                });
                // Each event goes first to the unit's show listener where one applies, then to
                // every AdListener registered in AdmobNativeManager under getUnitId().
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob onAdClosed==");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(adUnitId);
                        // The show listener is looked up at each event, so whichever one is
                        // registered for the unit at that moment is notified, not one fixed at
                        // load time.
                        NativeAdListener iImpressionLogListener = AdmobNativeManager.getShowListener(getUnitId());
                        if (iImpressionLogListener != null) {
                            iImpressionLogListener.onAdClosed(AdmobNativeAd.AD_TYPE, getPlatformType(), getUnitId());
                        }

                        for (AdListener value : AdmobNativeManager.getListeners(getUnitId()).values()) {
                            value.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob load error==");
                        stringBuilder.append(loadAdError.getMessage());
                        stringBuilder.append(";;");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(adUnitId);

                        // Unlike success, a failure goes to the listener passed to this call, not
                        // the loader's listener field, and this callback does not touch the entry.
                        if (loadListener != null) {
                            loadListener.onAdLoadFailed(context, getPlatformType(), getUnitId(), loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                        }

                        if (loadAdError.getResponseInfo() != null) {
                            String adapterClassName = loadAdError.getResponseInfo().getResponseId();
                        }

                        // Registered AdListeners see the failure after the load listener does.
                        for (AdListener value : AdmobNativeManager.getListeners(getUnitId()).values()) {
                            value.onAdFailedToLoad(loadAdError);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob onAdClicked==");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(adUnitId);

                        TextUtils.isEmpty(adScenes);
                        NativeAdListener iImpressionLogListener = AdmobNativeManager.getShowListener(getUnitId());
                        if (iImpressionLogListener != null) {
                            iImpressionLogListener.onAdClicked(AdmobNativeAd.AD_TYPE, getPlatformType(), getUnitId());
                        }

                        for (AdListener value : AdmobNativeManager.getListeners(getUnitId()).values()) {
                            value.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob onAdImpression==");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(adUnitId);
                        if (TextUtils.isEmpty(adScenes)) {
                        } else {
                        }

                        // Impressions reach only the registered AdListeners, with no show-listener
                        // call, unlike close and click.
                        for (AdListener value : AdmobNativeManager.getListeners(getUnitId()).values()) {
                            value.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("admob onAdOpened==");
                        stringBuilder.append(getPlatformType());
                        stringBuilder.append(" ;;");
                        stringBuilder.append(adUnitId);

                        // Opened events also skip the show listener.
                        for (AdListener value : AdmobNativeManager.getListeners(getUnitId()).values()) {
                            value.onAdOpened();
                        }
                    }
                });
                // Both listeners are attached to the builder before build(), so the AdLoader
                // handed to the entry carries them when the entry loads with a plain AdRequest.
                entry.setAdLoader(builder.build());
                entry.loadAd(new AdRequest.Builder().build());

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("admob start load==");
                stringBuilder.append(getPlatformType());
                stringBuilder.append(" ;;");
                stringBuilder.append(adUnitId);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Wraps the raw NativeAd in an AdmobNativeAd stamped with this adapter's unit, platform type,
     * weight, cache type, show delay and platform id, plus the request's cache id, then reports it
     * with the weight. A null ad ends the call before anything is built, and a null listener means
     * the built object is not delivered.
     */
    protected void onNativeLoaded(@NonNull Context context, String adScenes, final NativeAd item, String adCacheId, AdLoadListener listener) {
        if (item == null) {
            return;
        }

        AdmobNativeAd nativeAdObject = new AdmobNativeAd();
        nativeAdObject.initAd(item, getUnitId(), getPlatformType(), getWeight());

        nativeAdObject.setCacheType(getCacheType());
        nativeAdObject.setAdCacheId(adCacheId);

        nativeAdObject.setShowDelayTime(getShowDelayTime());
        nativeAdObject.setAdPlatformId(getAdPlatformId());

        if (listener != null) {
            listener.onAdLoaded(context, nativeAdObject, getPlatformType(), getWeight());
        }
    }

    /**
     * Always loads this adapter's own unit with the shared AdChoices placement constant.
     */
    @Override
    public void doLoadAd(@NonNull Context context, AdLoadListener loadListener, String adScenes) {
        loader.load(context, getUnitId(), adScenes, loadListener, AdConstants.ADCHOICES_PLACEMENT);
    }
}
