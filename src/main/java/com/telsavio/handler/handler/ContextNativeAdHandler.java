/*
 * Shows native ads into a caller's container from any Context, following the Activity-based flow
 * it inherits but with 500 ms throttles instead of the parent's intervals. Public entry points
 * check the ads flag and lastLoadTime. dispatchContextNativeAd then picks a source: the priority
 * manager if it holds an ad, else the normal manager, else a fallback ad shown while a load is
 * requested and a one-shot listener waits to re-run the flow. Timestamp fields here are separate
 * from the parent's private fields of the same names, so Context and Activity calls throttle shows
 * and loads independently. The inherited fetch and preload helpers keep their own timestamps,
 * shared with the Activity path.
 */
package com.telsavio.handler.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.telsavio.handler.manager.FallbackNativeAdManager;
import com.telsavio.handler.manager.NormalNativeAdManager;
import com.telsavio.handler.manager.PriorityNativeAdManager;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.NativeAdListener;

public class ContextNativeAdHandler extends NativeAdHandler {

    /**
     * Minimum gap in milliseconds between accepted load calls, and between shows of each kind; a
     * gap of exactly 500 passes because every check uses a strict less-than.
     */
    public static final long SHOW_THROTTLE_MS = 500;

    /**
     * Starting at zero means the first call sees a gap of the whole epoch time and passes every
     * throttle.
     */
    private static long lastBannerShowTime = 0;
    private static long lastNormalShowTime = 0;
    private static long lastLoadTime = 0;

    /**
     * Same 500 ms value under another name; the banner and fallback checks read this one, while
     * the normal-ad and load checks read SHOW_THROTTLE_MS.
     */
    public static final long bannerThrottle = SHOW_THROTTLE_MS;

    /**
     * Shows the priority manager's ad, throttled on lastBannerShowTime; the time is stamped before
     * showAd, so a show that never fires onAdShown still blocks the next 500 ms.
     */
    private static void showContextBanner(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final NativeAdHandler.ShowListener nativeAdsListener) {
        long duration = System.currentTimeMillis() - lastBannerShowTime;
        if (duration < bannerThrottle) {
            return;
        }
        lastBannerShowTime = System.currentTimeMillis();

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // Reveals the container and, when attached, its parent, so the ad is visible even
                // if either view was hidden, then tells the caller.
                adViewContainer.setVisibility(View.VISIBLE);
                if (adViewContainer.getParent() != null) {
                    View parentView = (View) adViewContainer.getParent();
                    parentView.setVisibility(View.VISIBLE);
                }
                if (null != nativeAdsListener) {
                    nativeAdsListener.onShow();
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                // Records the close against this scene before notifying the caller.
                BaseAdHandler.recordAdClosed(adScenes);
                if (null != nativeAdsListener) {
                    nativeAdsListener.onClose();
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {

            }
        };
        PriorityNativeAdManager.getInstance().showAd(activity, adScenes, adViewContainer, adNativeLayout, nativeAdListener);
    }

    /**
     * Shows a fallback ad only when no banner and no normal ad was shown in the last 500 ms and
     * the fallback manager reports one ready. It reads both show timestamps but stamps neither, so
     * a fallback show does not delay the next banner or normal show.
     */
    private static void tryShowContextCachedAd(Context activity, String adScenes, final ViewGroup adViewContainer, final NativeAdHandler.ShowListener nativeAdsListener) {
        long bannerDuration = System.currentTimeMillis() - lastBannerShowTime;
        if (bannerDuration < bannerThrottle) {
            return;
        }
        long normalDuration = System.currentTimeMillis() - lastNormalShowTime;
        if (normalDuration < bannerThrottle) {
            return;
        }
        if (!FallbackNativeAdManager.getInstance().hasAd(activity)) {
            return;
        }
        FallbackNativeAdManager.getInstance().showAd(activity, adScenes, adViewContainer, new NativeAdListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                adViewContainer.setVisibility(View.VISIBLE);
                if (adViewContainer.getParent() != null) {
                    View parentView = (View) adViewContainer.getParent();
                    parentView.setVisibility(View.VISIBLE);
                }
                if (null != nativeAdsListener) {
                    nativeAdsListener.onShow();
                }
                // Requests a replacement fallback ad right after display so a later empty dispatch
                // has one to use.
                FallbackNativeAdManager.getInstance().loadAd(activity);
            }

            // For fallback ads no close is recorded and the caller's onClose is not called.
            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {

            }
        });
    }

    /**
     * Example with the priority manager empty, the normal manager holding an ad and priority ads
     * on: the normal ad is shown, a priority load is requested, and a one-shot listener re-runs
     * the flow when that load finishes, which then takes the first branch.
     */
    protected static void dispatchContextNativeAd(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes,
                                                  final AdLoadListener loadListener, final NativeAdHandler.ShowListener nativeAdsListener) {
        // A null container ends the call silently, although the caller has already stamped
        // lastLoadTime.
        if (null == adViewContainer) {
            return;
        }
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }
        if (NativeAdHandler.hasCachedAd(activity, adScenes)) {
            showContextBanner(activity, adViewContainer, adNativeLayout, adScenes, nativeAdsListener);
        } else if (NativeAdHandler.hasBannerAd(activity, adScenes)) {
            showContextNormalAd(activity, adViewContainer, adNativeLayout, adScenes, nativeAdsListener);
            fetchBannerIfNeeded(activity, adScenes);
            if (BaseAdHandler.isPriorityAdEnabled()) {
                loadContextFromManager(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
            }
        } else {
            // Neither manager has an ad: request a load from whichever manager preloadAd picks,
            // fill the container with a fallback ad if one is ready, and wait to re-run once the
            // load completes.
            preloadAd(activity, adScenes);
            tryShowContextCachedAd(activity, adScenes, adViewContainer, nativeAdsListener);
            loadContextAfterInit(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
        }
    }

    public static void loadContextNativeAd(@NonNull final Context activity, final ViewGroup adViewContainer, final String adScenes, final AdLoadListener loadListener, final NativeAdHandler.ShowListener showNativeAdsListener) {
        loadContextNativeAdWithLayout(activity, adViewContainer, -1, adScenes, loadListener, showNativeAdsListener);
    }

    /**
     * Example: accepted call at 1000 ms, next at 1300 sees 300 < 500 and is dropped with no
     * callback, one at 1500 passes. Listener retries come through here too, so a load finishing
     * within 500 ms of the last accepted call is not shown by that retry.
     */
    public static void loadContextNativeAdWithLayout(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final AdLoadListener loadListener, final NativeAdHandler.ShowListener nativeAdsListener) {
        if (!BaseAdHandler.adsEnabled) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastLoadTime;
        if (duration < SHOW_THROTTLE_MS) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();

        dispatchContextNativeAd(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
    }

    /**
     * Shows the normal manager's ad, throttled on lastNormalShowTime, which tryShowContextCachedAd
     * also reads.
     */
    private static void showContextNormalAd(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final NativeAdHandler.ShowListener nativeAdsListener) {
        long duration = System.currentTimeMillis() - lastNormalShowTime;
        if (duration < SHOW_THROTTLE_MS) {
            return;
        }
        lastNormalShowTime = System.currentTimeMillis();

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                adViewContainer.setVisibility(View.VISIBLE);
                if (adViewContainer.getParent() != null) {
                    View parentView = (View) adViewContainer.getParent();
                    parentView.setVisibility(View.VISIBLE);
                }
                if (null != nativeAdsListener) {
                    nativeAdsListener.onShow();
                }
                // Refills after the show through the priority or normal manager, as preloadAd
                // chooses.
                preloadAd(activity, adScenes);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                BaseAdHandler.recordAdClosed(adScenes);
                if (null != nativeAdsListener) {
                    nativeAdsListener.onClose();
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {

            }
        };
        NormalNativeAdManager.getInstance().showAd(activity, adScenes, adViewContainer, adNativeLayout, nativeAdListener);
    }

    public static void showContextNativeAd(@NonNull final Context activity, final ViewGroup adViewContainer, final String adScenes, final NativeAdHandler.ShowListener nativeAdsListener) {
        showContextNativeAdWithLayout(activity, adViewContainer, -1, adScenes, nativeAdsListener);
    }

    /**
     * Passes a null AdLoadListener, so a later completed load re-runs this flow and shows into the
     * container instead of handing the ad to the caller.
     */
    public static void showContextNativeAdWithLayout(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final NativeAdHandler.ShowListener nativeAdsListener) {
        loadContextNativeAdWithLayout(activity, adViewContainer, adNativeLayout, adScenes, null, nativeAdsListener);
    }

    /**
     * Listens on the manager preloadAd just asked to load: priority when enabled, else normal. It
     * starts no load itself, so if that preload was throttled the listener waits for a load
     * started elsewhere.
     */
    private static void loadContextAfterInit(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes,
                                             final AdLoadListener loadListener, final NativeAdHandler.ShowListener nativeAdsListener) {
        if (BaseAdHandler.isPriorityAdEnabled()) {
            loadContextFromManager(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
        } else {
            NormalNativeAdManager.getInstance().addLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(Context context, BaseAdObject object, String platformType, int priority) {
                    if (null != loadListener) {
                        loadListener.onAdLoaded(context, object, platformType, priority);
                    } else {
                        loadContextNativeAdWithLayout(context, adViewContainer, adNativeLayout, adScenes, null, nativeAdsListener);
                    }
                    // Removed after the first outcome, so one request reacts to one load; each
                    // call still adds its own listener.
                    NormalNativeAdManager.getInstance().removeLoadListener(this);
                }

                @Override
                public void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
                    NormalNativeAdManager.getInstance().removeLoadListener(this);
                }

            });
        }
    }

    /**
     * Shorter path using only the normal manager: it shows that ad if present, otherwise only
     * requests a normal load, with no fallback ad and no listener to show later. It shares
     * lastLoadTime with loadContextNativeAdWithLayout, so a call to either blocks the other for
     * 500 ms.
     */
    public static void fetchAndShow(@NonNull final Context context, final ViewGroup adViewContainer, final String adScenes, final NativeAdHandler.ShowListener nativeAdsListener) {
        if (!BaseAdHandler.adsEnabled) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastLoadTime;
        if (duration < SHOW_THROTTLE_MS) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        // Checked after lastLoadTime is stamped, so a call with a null container still uses up the
        // throttle window.
        if (adViewContainer == null)
            return;
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }
        if (NativeAdHandler.hasBannerAd(context, adScenes)) {
            showContextNormalAd(context, adViewContainer, -1, adScenes, nativeAdsListener);
            fetchBannerIfNeeded(context, adScenes);
            if (BaseAdHandler.isPriorityAdEnabled()) {
                loadContextFromManager(context, adViewContainer, -1, adScenes, null, nativeAdsListener);
            }
        } else {
            // Requests a normal-manager load only; nothing is displayed by this call, so a later
            // call is needed to show the loaded ad.
            preloadBannerAd(context, adScenes);
        }
    }

    /**
     * One-shot listener on the priority manager, removed after its first success or failure.
     * Each call adds another listener.
     */
    private static void loadContextFromManager(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes,
                                               final AdLoadListener loadListener, final NativeAdHandler.ShowListener showNativeAdsListener) {
        PriorityNativeAdManager.getInstance().addLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull Context context, BaseAdObject object, String platformType, int priority) {
                if (null != loadListener) {
                    loadListener.onAdLoaded(context, object, platformType, priority);
                } else {
                    loadContextNativeAdWithLayout(context, adViewContainer, adNativeLayout, adScenes, null, showNativeAdsListener);
                }
                PriorityNativeAdManager.getInstance().removeLoadListener(this);
            }

            @Override
            public void onAdLoadFailed(@NonNull Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
                PriorityNativeAdManager.getInstance().removeLoadListener(this);
            }
        });
    }

}
