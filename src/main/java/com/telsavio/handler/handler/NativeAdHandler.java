/*
 * Shows native ads into a container for an Activity, choosing among three ad managers and
 * throttling both calls and shows. loadNativeAdWithLayout drops calls less than 200 ms apart.
 * dispatchNativeAd then shows the priority manager's ad if present, else the normal manager's ad,
 * else requests a load, shows a fallback ad if one is ready and registers a one-shot listener that
 * re-runs the flow when the load finishes. Banner and normal shows are each limited to one per 15
 * s through separate timestamps, and the fallback path waits until both have aged past that.
 * ContextNativeAdHandler calls the same fetch and preload helpers, so their THROTTLE_MS timestamps
 * are shared with it.
 */
package com.telsavio.handler.handler;

import android.app.Activity;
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

public class NativeAdHandler extends BaseAdHandler {

    /**
     * Applied separately to banner shows and to normal shows, in milliseconds.
     */
    public static final long SHOW_INTERVAL_MS = 15000;
    /**
     * Minimum gap between accepted loadNativeAdWithLayout calls; a call exactly 200 ms after the
     * last one passes.
     */
    public static final long LOAD_INTERVAL_MS = 200;
    /**
     * Stamped only when a priority load is actually requested, then compared against THROTTLE_MS.
     */
    private static long lastFetchTime = 0;
    private static long lastBannerShowTime = 0;
    private static long lastNormalShowTime = 0;
    private static long lastLoadTime = 0;
    private static long lastPreloadTime = 0;


    /**
     * onShow fires after the ad is displayed and the container made visible; onClose fires after
     * the close is recorded for the scene. Fallback ads call onShow but not onClose.
     */
    public interface ShowListener {
        void onShow();

        void onClose();
    }

    /**
     * Shows the priority manager's ad at most once per 15 s; the time is stamped before showAd, so
     * a show that never completes still blocks the next one.
     */
    private static void showBanner(@NonNull final Context activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final ShowListener nativeAdsListener) {
        long duration = System.currentTimeMillis() - lastBannerShowTime;
        if (duration < SHOW_INTERVAL_MS) {
            return;
        }
        lastBannerShowTime = System.currentTimeMillis();

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                adViewContainer.setVisibility(View.VISIBLE);
                View parentView = (View) adViewContainer.getParent();
                parentView.setVisibility(View.VISIBLE);
                if (null != nativeAdsListener) {
                    nativeAdsListener.onShow();
                }
                // Refills the source for the next show once this ad is on screen.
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
        PriorityNativeAdManager.getInstance().showAd(activity, adScenes, adViewContainer, adNativeLayout, nativeAdListener);
    }

    private static void tryShowCachedAd(@NonNull final Context activity, String adScenes, final ViewGroup adViewContainer, final ShowListener nativeAdsListener) {
        // Shares the show throttling of the other native ads so ads are not shown too often
        long bannerDuration = System.currentTimeMillis() - lastBannerShowTime;
        if (bannerDuration < SHOW_INTERVAL_MS) {
            return;
        }
        long normalDuration = System.currentTimeMillis() - lastNormalShowTime;
        if (normalDuration < SHOW_INTERVAL_MS) {
            return;
        }
        // Shows nothing unless the fallback manager reports an ad. Neither show timestamp is
        // stamped here, so a fallback show does not delay the next banner or normal show.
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
                // Loads a replacement fallback ad straight after display.
                FallbackNativeAdManager.getInstance().loadAd(activity);
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {

            }
        });
    }

    /**
     * Show entry points pass -1 in place of a layout and a null AdLoadListener, so completed loads
     * re-run the flow and show into the container.
     */
    public static void showNativeAd(@NonNull final Activity activity, final ViewGroup adViewContainer, final String adScenes, final ShowListener nativeAdsListener) {
        showNativeAdWithLayout(activity, adViewContainer, -1, adScenes, nativeAdsListener);
    }

    /**
     * The fallback load is requested with no throttle here, while the scene preload goes through
     * preloadAd and its usual throttle.
     */
    public static void refreshAndPreload(Context context, String adScenes) {
        FallbackNativeAdManager.getInstance().loadAd(context);
        NativeAdHandler.preloadAd(context, adScenes);
    }

    /**
     * True when either the priority or the normal manager holds an ad; a disabled scene yields
     * false from both checks.
     */
    public static boolean hasAdAvailable(@NonNull Context activity, String adScenes) {
        if (NativeAdHandler.hasCachedAd(activity, adScenes)) {
            return true;
        } else if (NativeAdHandler.hasBannerAd(activity, adScenes)) {
            return true;
        }
        return false;
    }

    /**
     * A disabled scene reports no ad even when the normal manager holds one, which keeps dispatch
     * from showing it.
     */
    public static boolean hasBannerAd(@NonNull Context activity, String adScenes) {
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return false;
        }
        return NormalNativeAdManager.getInstance().hasAd(activity);
    }

    public static void showNativeAdWithLayout(@NonNull final Activity activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final ShowListener nativeAdsListener) {
        loadNativeAdWithLayout(activity, adViewContainer, adNativeLayout, adScenes, null, nativeAdsListener);
    }

    /**
     * Requests a priority load only when ads are enabled, more than THROTTLE_MS has passed since
     * the last request, the scene is enabled and priority ads are on. The gap check uses <=, so a
     * request exactly THROTTLE_MS later is still skipped.
     */
    protected static void fetchBannerIfNeeded(@NonNull Context activity, String adScenes) {
        if (!adsEnabled) {
            return;
        }

        if (System.currentTimeMillis() - lastFetchTime <= THROTTLE_MS) {
            return;
        }
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }

        if (!BaseAdHandler.isPriorityAdEnabled()) {
            return;
        }
        PriorityNativeAdManager.getInstance().loadAd(activity);
        // Stamped only after the load is requested, so calls rejected by any check leave the
        // window unchanged.
        lastFetchTime = System.currentTimeMillis();
    }

    /**
     * Each call registers a new one-shot listener that removes itself after the first successful
     * load. Failed loads remove it as well. Without a loadListener, a load re-runs the whole
     * flow and passes the 200 ms throttle again.
     */
    private static void loadFromManager(@NonNull final Activity activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes,
                                        final AdLoadListener loadListener, final ShowListener showNativeAdsListener) {
        PriorityNativeAdManager.getInstance().addLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull Context context, BaseAdObject object, String platformType, int priority) {
                if (null != loadListener) {
                    loadListener.onAdLoaded(context, object, platformType, priority);
                } else {
                    // Retries with the captured activity rather than the callback's context,
                    // because the retry path takes an Activity.
                    loadNativeAdWithLayout(activity, adViewContainer, adNativeLayout, adScenes, null, showNativeAdsListener);
                }
                PriorityNativeAdManager.getInstance().removeLoadListener(this);
            }

            @Override
            public void onAdLoadFailed(@NonNull Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
                PriorityNativeAdManager.getInstance().removeLoadListener(this);
            }
        });
    }

    /**
     * Registers on the manager that preloadAd targets under the same priority setting, so it hears
     * the load just requested. It starts no load itself, so a throttled preload leaves it waiting
     * for a later load.
     */
    private static void loadAfterInit(@NonNull final Activity activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes,
                                      final AdLoadListener loadListener, final ShowListener nativeAdsListener) {
        if (BaseAdHandler.isPriorityAdEnabled()) {
            loadFromManager(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
        } else {
            NormalNativeAdManager.getInstance().addLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull Context context, BaseAdObject object, String platformType, int priority) {
                    if (null != loadListener) {
                        loadListener.onAdLoaded(context, object, platformType, priority);
                    } else {
                        // This retry passes the requested adNativeLayout.
                        loadNativeAdWithLayout(activity, adViewContainer, adNativeLayout, adScenes, null, nativeAdsListener);
                    }
                    NormalNativeAdManager.getInstance().removeLoadListener(this);
                }

                @Override
                public void onAdLoadFailed(@NonNull Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
                    NormalNativeAdManager.getInstance().removeLoadListener(this);
                }

            });
        }
    }

    /**
     * Example with the priority manager empty, the normal manager holding an ad and priority ads
     * on: the normal ad is shown, a priority load is requested, and a one-shot listener re-runs
     * this flow on completion, when the priority branch is taken.
     */
    protected static void dispatchNativeAd(@NonNull final Activity activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes,
                                           final AdLoadListener loadListener, final ShowListener nativeAdsListener) {
        if (null == adViewContainer) {
            return;
        }
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }
        // Sources are tried in order: priority manager, then normal manager, then fallback ad plus
        // load.
        if (hasCachedAd(activity, adScenes)) {
            showBanner(activity, adViewContainer, adNativeLayout, adScenes, nativeAdsListener);
        } else if (NativeAdHandler.hasBannerAd(activity, adScenes)) {
            showNormalAd(activity, adViewContainer, adNativeLayout, adScenes, nativeAdsListener);
            fetchBannerIfNeeded(activity, adScenes);
            if (BaseAdHandler.isPriorityAdEnabled()) {
                loadFromManager(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
            }
        } else {
            // With no ad in either manager, a load is requested, a fallback ad may fill the
            // container now, and loadAfterInit waits to re-run the flow when the load completes.
            preloadAd(activity, adScenes);
            tryShowCachedAd(activity, adScenes, adViewContainer, nativeAdsListener);
            loadAfterInit(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
        }
    }

    public static void loadNativeAd(@NonNull final Activity activity, final ViewGroup adViewContainer, final String adScenes, final AdLoadListener loadListener, final ShowListener showNativeAdsListener) {
        loadNativeAdWithLayout(activity, adViewContainer, -1, adScenes, loadListener, showNativeAdsListener);
    }

    /**
     * Gates run in order: ads flag, then the 200 ms throttle. Its stamp is taken before dispatch
     * checks the container and scene. Example: of two calls 150 ms apart the second is dropped,
     * while a call 200 ms later passes. Listener retries go through this throttle too.
     */
    public static void loadNativeAdWithLayout(@NonNull final Activity activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final AdLoadListener loadListener, final ShowListener nativeAdsListener) {
        new StringBuilder().append("activity state, activity.isDestroyed=").append(activity.isDestroyed())
                .append(";;activity.isFinishing=").append(activity.isFinishing());
        if (!adsEnabled) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastLoadTime;
        if (duration < LOAD_INTERVAL_MS) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        dispatchNativeAd(activity, adViewContainer, adNativeLayout, adScenes, loadListener, nativeAdsListener);
    }

    /**
     * Reports whether the priority manager holds an ad; a disabled scene yields false.
     */
    public static boolean hasCachedAd(@NonNull Context activity, String adScenes) {

        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return false;
        }
        return PriorityNativeAdManager.getInstance().hasAd(activity);
    }

    /**
     * Example: a normal ad shown at 10000 ms blocks requests until 25000 ms, so one at 20000 sees
     * a duration of 10000 and returns without showing. The same stamp also holds back
     * tryShowCachedAd.
     */
    private static void showNormalAd(@NonNull final Activity activity, final ViewGroup adViewContainer, @LayoutRes final int adNativeLayout, final String adScenes, final ShowListener nativeAdsListener) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastNormalShowTime;
        if (duration < SHOW_INTERVAL_MS) {
            new StringBuilder().append("normal native show ad is so frequently...;;duration = ").append(duration)
                    .append(";;mLastShowNormalTime=").append(lastNormalShowTime);
            return;
        }
        lastNormalShowTime = System.currentTimeMillis();

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                adViewContainer.setVisibility(View.VISIBLE);
                View parentView = (View) adViewContainer.getParent();
                parentView.setVisibility(View.VISIBLE);
                if (null != nativeAdsListener) {
                    nativeAdsListener.onShow();
                }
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


    /**
     * Picks the load source from the priority flag: the priority manager through
     * fetchBannerIfNeeded when on, the normal manager through preloadBannerAd when off.
     */
    protected static void preloadAd(@NonNull Context activity, String adScenes) {
        if (BaseAdHandler.isPriorityAdEnabled()) {
            fetchBannerIfNeeded(activity, adScenes);
        } else {
            preloadBannerAd(activity, adScenes);
        }
    }

    /**
     * Requests a normal-manager load under its own lastPreloadTime window, with the same <= gap
     * check as fetchBannerIfNeeded.
     */
    public static void preloadBannerAd(@NonNull Context activity, String adScenes) {
        if (!adsEnabled) {
            return;
        }
        if (System.currentTimeMillis() - lastPreloadTime <= THROTTLE_MS) {
            return;
        }
        if (BaseAdHandler.isSceneDisabled(adScenes)) {
            return;
        }
        NormalNativeAdManager.getInstance().loadAd(activity);
        lastPreloadTime = System.currentTimeMillis();
    }
}
