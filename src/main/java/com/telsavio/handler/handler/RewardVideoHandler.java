/*
 * Loads and shows rewarded video ads through RewardVideoAdManager and reports to an
 * AdRewardListener whether the reward was earned. A show request is ignored within 4 seconds of
 * the last video start or close and for scenes over their fast-click limit; otherwise it shows a
 * cached video or starts a load. Loaded ads reach a single scene listener through
 * dispatchFallback, and the fallbackShown flag ties a reward callback to the close that follows so
 * the listener hears one result per video.
 */
package com.telsavio.handler.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telsavio.handler.AdRewardListener;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.manager.RewardVideoAdManager;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.RewardAdShowListener;

/**
 * State is static and shared by all callers: one scene listener, the reward flag, and the
 * timestamps used for gating and passed to listeners.
 */
public class RewardVideoHandler extends BaseAdHandler {

    public static final int CODE_FALLBACK = 160000;

    public static final int CODE_FALLBACK_ALT = 160001;

    /**
     * Set false when a video starts and true on reward; onAdClosed reads it to decide whether to
     * report a false result and reload.
     */
    private static boolean fallbackShown = false;
    /**
     * Holds one listener at a time; setSceneListener replaces it, and it stays set after a
     * dispatch, unlike InterstitialHandler's one-shot queue.
     */
    private static AdLoadScene.OnAdLoadSceneListener sceneListener = null;

    /**
     * Throttle stamp for requestFallback.
     */
    private static long lastRequestTime = 0L;
    /**
     * Stamped at reward time and passed to the listener as its third argument.
     */
    private static long lastLoadedTime = 0L;
    private static long lastShownTime = 0L;
    /**
     * Stamped on video start and on close; showFallbackAd refuses calls within 4000 ms of it.
     */
    private static long lastFallbackTime = 0L;

    /**
     * Load listener that forwards loaded ads to the scene listener.
     */
    private static AdLoadListener fallbackCacheListener = new AdLoadListener() {
        // Installed on RewardVideoAdManager by requestFallback; failures are dropped, so the scene
        // listener only hears successful loads.
        @Override
        public void onAdLoaded(Context context, BaseAdObject cachedSplashAdBean, String platformType, int priority) {
            RewardVideoHandler.dispatchFallback(context, cachedSplashAdBean, platformType, priority);
        }

        @Override
        public void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
        }

    };

    /**
     * Load listener that forwards loaded ads to the scene listener.
     */
    private static AdLoadListener fallbackListener = new AdLoadListener() {

        @Override
        public void onAdLoaded(Context context, BaseAdObject cachedSplashAdBean, String platformType, int priority) {
            RewardVideoHandler.dispatchFallback(context, cachedSplashAdBean, platformType, priority);
        }

        @Override
        public void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
        }

    };

    /**
     * Forwards a loaded ad to the scene listener, if one is set.
     */
    private static void dispatchFallback(Context context, BaseAdObject cachedRewardAdBean, String platformType, int priority) {
        if (sceneListener == null) {
            return;
        }
        sceneListener.onAdLoaded(context, cachedRewardAdBean, platformType, priority);
    }

    /**
     * Clears the ad scene listener.
     *
     * @param sceneListener Cleared only while it is the current listener.
     */
    public static void clearSceneListener(@NonNull final AdLoadScene.OnAdLoadSceneListener sceneListener) {
        // Identity comparison means an owner clearing its own listener cannot remove a newer one:
        // with A set and then B set, clearSceneListener(A) leaves B in place.
        if (RewardVideoHandler.sceneListener == sceneListener) {
            RewardVideoHandler.sceneListener = null;
        }
    }

    /**
     * Returns true if a fallback ad is cached or available.
     */
    public static boolean isFallbackReady(Context context) {
        if (hasCachedFallback(context)) {
            return true;
        }
        return hasFallbackAd(context);
    }

    /**
     * Returns true if the reward video manager has a cached ad.
     */
    public static boolean hasCachedFallback(final Context context) {
        return RewardVideoAdManager.getInstance().hasCachedAd(context);
    }

    public static void loadFallbackAd(final Context context, String adScenes) {
        // A click-limited scene starts no load at all, whereas InterstitialHandler.loadAd still
        // refills its backup source.
        if (isFastClickLimited(adScenes)) {
            return;
        }
        if (isInterstitialPreferred()) {
            preloadFallback(context);
        } else {
            requestFallback(context);
        }
    }

    public static void requestFallback(Context context) {
        // Inclusive THROTTLE_MS window with the stamp written before loading, so a failed load
        // still suppresses retries for the full window.
        if (System.currentTimeMillis() - lastRequestTime <= THROTTLE_MS) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        RewardVideoAdManager.getInstance().setLoadListener(fallbackCacheListener);
        RewardVideoAdManager.getInstance().loadAd(context);
    }

    public static void showFallbackAd(final AppCompatActivity activity, String adScenes, final AdRewardListener adRewardListener) {
        // Example: a video closed at t=20000 ms; a call at t=23999 sees 3999 ms and returns with
        // no callback to adRewardListener, while one at t=24000 proceeds. The stamp starts at 0,
        // so the first call passes.
        if (System.currentTimeMillis() - lastFallbackTime < 4000) {
            return;
        }
        if (isFastClickLimited(adScenes)) {
            return;
        }
        if (hasFallbackAd(activity)) {
            showRewardFallback(activity, adScenes, adRewardListener);
        } else if (hasCachedFallback(activity)) {
            showFallbackWithCallbacks(activity, adScenes, adRewardListener);
        } else {
            // With nothing cached the request only triggers a load; the caller is not notified and
            // has to call again once an ad is ready.
            loadFallbackAd(activity, adScenes);
        }
    }

    /**
     * Callbacks are expected as start, optional reward, then close: a reward sets fallbackShown so
     * the listener gets true once and the close returns early, while a close without reward
     * reports false and starts a reload.
     */
    private static void showFallbackWithCallbacks(AppCompatActivity activity, final String adScene, final AdRewardListener listener) {
        RewardVideoAdManager.getInstance().showAd(activity, adScene, new RewardAdShowListener() {

            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                onFullscreenShown(activity);
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                recordFastClick(adScene);
            }

            @Override
            public void onVideoStarted(String adCacheId, String adPlatformType, String adUnitId) {
                lastFallbackTime = System.currentTimeMillis();
                fallbackShown = false;
            }

            @Override
            public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
                lastLoadedTime = System.currentTimeMillis();
                fallbackShown = true;
                onFullscreenDismissed(activity.getApplicationContext());
                if (listener != null) {
                    listener.onRewardResult(fallbackShown, lastFallbackTime, lastLoadedTime, activity);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                resetSplashState();
                onFullscreenDismissed(activity.getApplicationContext());
                lastFallbackTime = System.currentTimeMillis();
                // Returning here keeps a second result from being sent for a video whose reward
                // was already reported as true.
                if (fallbackShown) {
                    return;
                }
                if (listener != null) {
                    listener.onRewardResult(false, lastFallbackTime, lastLoadedTime, activity);
                }
                loadFallbackAd(activity, adScene);
            }
        });
    }

    /**
     * Sets the ad scene listener.
     *
     * @param sceneListener The listener to notify.
     */
    public static void setSceneListener(@NonNull final AdLoadScene.OnAdLoadSceneListener sceneListener) {
        RewardVideoHandler.sceneListener = sceneListener;
    }

    /**
     * Returns true if the scene is not over its click limit and a reward video ad is cached.
     */
    public static boolean canLoadFallback(Context context, String adScenes) {
        if (isFastClickLimited(adScenes)) {
            return false;
        }
        return RewardVideoAdManager.getInstance().hasCachedAd(context);
    }

    private static void showRewardFallback(AppCompatActivity activity, String adScenes, AdRewardListener adRewardListener) {

    }

    public static void preloadFallback(Context context) {

    }

    public static boolean hasFallbackAd(Context context) {
        return false;

    }
}
