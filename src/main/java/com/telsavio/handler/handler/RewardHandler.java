/*
 * Loads and shows rewarded ads through two singleton managers, choosing the loader by region and
 * preferring the primary cache for display. showRewardedAd applies its gates in order (show
 * interval, fast-click limit, live activity), then shows from the primary cache, else the
 * secondary, else starts a load. The wrapping show listener keeps timestamps and a reward flag in
 * static fields shared by both paths. It reports the reward outcome to the AdRewardListener,
 * forwards each event to the caller's listener and reloads on close. Loaded ads are passed to one
 * registered scene listener.
 */
package com.telsavio.handler.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class RewardHandler extends CommonAdHelper {

    /**
     * Time of the last accepted load per manager; requests within THROTTLE_MS of it are dropped.
     * The starting value 0 lets the first request through.
     */
    private static long lastPrimaryLoadTime;
    private static long lastSecondaryLoadTime;
    /**
     * Shared by both show paths: false when an ad appears and true once it rewards, so onAdClosed
     * can detect a close without reward.
     */
    private static boolean adLoaded;
    /**
     * Time the last ad appeared. isIntervalExpired measures the 4 s gap from it, and its starting
     * value 0 never blocks the first show.
     */
    private static long requestStartTime;
    private static long requestEndTime;
    /**
     * The one receiver of loaded-ad notifications from both managers; setting a new one replaces
     * the old.
     */
    private static AdLoadScene.OnAdLoadSceneListener adLoadSceneListener;

    /**
     * Set on the primary manager before each load. Successes reach the scene listener; failures
     * are not passed on.
     */
    private static com.telsavio.telsavio.listener.AdLoadListener primaryListener = new com.telsavio.telsavio.listener.AdLoadListener() {
        @Override
        public void onAdLoaded(@NonNull Context context, com.telsavio.telsavio.ad.bean.BaseAdObject adResult, String platformType, int priority) {
            notifySceneListener(context, adResult, platformType, priority);
        }

        @Override
        public void onAdLoadFailed(@NonNull Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
        }
    };

    private static com.telsavio.telsavio.listener.AdLoadListener secondaryListener = new com.telsavio.telsavio.listener.AdLoadListener() {
        @Override
        public void onAdLoaded(@NonNull Context context, com.telsavio.telsavio.ad.bean.BaseAdObject adResult, String platformType, int priority) {
            notifySceneListener(context, adResult, platformType, priority);
        }

        @Override
        public void onAdLoadFailed(@NonNull Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
        }
    };

    // ==================== Reward 专属方法 ====================

    /**
     * 设置 adLoadSceneListener
     */
    public static void setAdLoadSceneListener(@NonNull AdLoadScene.OnAdLoadSceneListener onAdLoadSceneListener) {
        adLoadSceneListener = onAdLoadSceneListener;
    }

    /**
     * 清除 adLoadSceneListener
     */
    public static void clearAdLoadSceneListener(@NonNull AdLoadScene.OnAdLoadSceneListener onAdLoadSceneListener) {
        // Identity comparison, so a caller removes only the listener it registered and leaves a
        // newer registration in place.
        if (adLoadSceneListener == onAdLoadSceneListener) {
            adLoadSceneListener = null;
        }
    }

    /**
     * 判断广告是否可用
     */
    public static boolean isAnyReady(@NonNull Context context) {
        // Looks in the secondary cache first, while canShowAd and showRewardedAd look in the
        // primary first; the ready answer is the same either way.
        if (isSecondaryReady(context)) {
            return true;
        }
        return isPrimaryReady(context);
    }

    /**
     * 误点次数未超限且有已缓存的广告时返回 true
     */
    public static boolean canShowAd(@NonNull Context context, String adScenes) {
        // The fast-click limit overrides cached ads, so a scene over its limit gets false even
        // with ads ready.
        if (isFastClickLimited(adScenes)) {
            return false;
        }
        if (com.telsavio.handler.manager.PrimaryRewardManager.getInstance().hasCachedAd(context)) {
            return true;
        }
        return com.telsavio.handler.manager.SecondaryRewardManager.getInstance().hasCachedAd(context);
    }

    public static boolean isSecondaryReady(@NonNull Context context) {
        return com.telsavio.handler.manager.SecondaryRewardManager.getInstance().hasCachedAd(context);
    }

    public static boolean isPrimaryReady(@NonNull Context context) {
        return com.telsavio.handler.manager.PrimaryRewardManager.getInstance().hasCachedAd(context);
    }

    public static void loadAd(@NonNull Context context, String adScenes) {
        if (isFastClickLimited(adScenes)) {
            return;
        }
        // The region picks exactly one manager per call, and that manager's throttle may still
        // drop the request.
        if (isRegionAllowed()) {
            loadViaPrimary(context);
        } else {
            loadSecondary(context);
        }
    }

    public static boolean isIntervalExpired() {
        // Example: an ad shown at t=10,000 ms blocks shows until t=14,000, where the gap reaches
        // REQUEST_INTERVAL_MS and the check passes.
        return System.currentTimeMillis() - requestStartTime >= REQUEST_INTERVAL_MS;
    }

    public static void showRewardedAd(@NonNull final Activity activity, final String adScenes, final com.telsavio.handler.AdRewardListener adRewardListener, final com.telsavio.telsavio.listener.RewardAdShowListener listener) {
        com.telsavio.telsavio.ad.report.AdReporter.reportShowRequest(activity.getApplicationContext(), adScenes, "rewarded");

        // Each rejection is reported with its reason code and returns without loading.
        if (!isIntervalExpired()) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowFailed(activity.getApplicationContext(), "rewarded", adScenes, AdReasons.INTERVAL_NOT_EXPIRED, AdReasons.CODE_10001);
            return;
        }

        if (isFastClickLimited(adScenes)) {
            com.telsavio.telsavio.ad.report.AdReporter.reportShowFailed(activity.getApplicationContext(), "rewarded", adScenes, AdReasons.CLICK_OVER_LIMIT, AdReasons.CODE_10002);
            return;
        }
        // A finishing or destroyed activity ends the call with no failure report, after the
        // request was already reported.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (isPrimaryReady(activity)) {
                showPrimary(activity, adScenes, adRewardListener, listener);
            } else if (isSecondaryReady(activity)) {
                showSecondary(activity, adScenes, adRewardListener, listener);
            } else {
                // With no cached ad this only starts a load; nothing is shown and no listener
                // hears about this request.
                loadAd(activity, adScenes);
            }
        }
    }

    private static void showPrimary(@NonNull final Activity activity, final String adScenes, final com.telsavio.handler.AdRewardListener listener, final com.telsavio.telsavio.listener.RewardAdShowListener launchListener) {
        com.telsavio.handler.manager.PrimaryRewardManager.getInstance().showAd(activity, adScenes, new com.telsavio.telsavio.listener.RewardAdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // The interval starts when the ad appears, not when the show was requested.
                requestStartTime = System.currentTimeMillis();
                adLoaded = false;
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
                requestEndTime = System.currentTimeMillis();
                // Marks the reward so the close callback does not also report a failed result;
                // this result carries the appear and reward times.
                adLoaded = true;
                onAdEvent(activity.getApplicationContext());
                if (listener != null) {
                    listener.onRewardResult(adLoaded, requestStartTime, requestEndTime, activity);
                }
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onRewarded(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdImpression(String adCacheId, String adPlatformType, String adUnitId) {
                // The impression is what marks the ad as showing for the hot-splash logic; real
                // clicks are counted in onAdClicked.
                reportClick(launchListener, adCacheId, adPlatformType, adUnitId, adScenes);
                onAdClick(activity);
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdImpression(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                // Feeds the scene counter that later gates canShowAd, loadAd and showRewardedAd.
                recordFastClick(adScenes);
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                onAdEvent(activity.getApplicationContext());
                // 非热启动广告播放完成，重置展示的开关
                resetSplashState();
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
                // 重新加载激励视频
                loadAd(activity, adScenes);
                // Runs after the reload request. A close with no prior onRewarded reports false,
                // so with shown, rewarded and closed arriving in that order, the AdRewardListener
                // gets one result per shown ad.
                if (!adLoaded) {
                    if (listener != null) {
                        listener.onRewardResult(false, requestStartTime, requestEndTime, activity);
                    }
                }
            }
        });
    }

    private static void showSecondary(@NonNull final Activity activity, final String adScenes, final com.telsavio.handler.AdRewardListener listener, final com.telsavio.telsavio.listener.RewardAdShowListener launchListener) {
        // Same flow as showPrimary against the secondary manager; only the order of
        // resetSplashState and onAdEvent on close differs.
        com.telsavio.handler.manager.SecondaryRewardManager.getInstance().showAd(activity, adScenes, new com.telsavio.telsavio.listener.RewardAdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                requestStartTime = System.currentTimeMillis();
                adLoaded = false;
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onRewarded(String adCacheId, String adPlatformType, String adUnitId) {
                requestEndTime = System.currentTimeMillis();
                adLoaded = true;
                onAdEvent(activity.getApplicationContext());
                if (listener != null) {
                    listener.onRewardResult(adLoaded, requestStartTime, requestEndTime, activity);
                }
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onRewarded(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdImpression(String adCacheId, String adPlatformType, String adUnitId) {
                reportClick(launchListener, adCacheId, adPlatformType, adUnitId, adScenes);
                onAdClick(activity);
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdImpression(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                recordFastClick(adScenes);
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                // 非热启动广告播放完成，重置展示的开关
                resetSplashState();
                onAdEvent(activity.getApplicationContext());
                // 回调外部监听
                if (launchListener != null) {
                    launchListener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
                // 重新加载激励视频
                loadAd(activity, adScenes);
                // Same single-result rule as the primary path.
                if (!adLoaded) {
                    if (listener != null) {
                        listener.onRewardResult(false, requestStartTime, requestEndTime, activity);
                    }
                }
            }
        });
    }

    private static void notifySceneListener(@NonNull Context context, com.telsavio.telsavio.ad.bean.BaseAdObject adResult, String platformType, int priority) {
        if (adLoadSceneListener == null) {
            return;
        }
        adLoadSceneListener.onAdLoaded(context, adResult, platformType, priority);
    }

    private static void loadViaPrimary(@NonNull Context context) {
        // Example: after a load at t=2,000, a request at t=5,000 is dropped because the 3,000 ms
        // gap is not greater than THROTTLE_MS; one at t=5,001 proceeds.
        if (System.currentTimeMillis() - lastPrimaryLoadTime <= THROTTLE_MS) {
            return;
        }
        // The time is stored before loading, so even a failed load blocks retries for 3 s.
        lastPrimaryLoadTime = System.currentTimeMillis();
        com.telsavio.handler.manager.PrimaryRewardManager.getInstance().setLoadListener(primaryListener);
        com.telsavio.handler.manager.PrimaryRewardManager.getInstance().loadAd(context);
    }

    private static void loadSecondary(@NonNull Context context) {
        if (System.currentTimeMillis() - lastSecondaryLoadTime <= THROTTLE_MS) {
            return;
        }
        // Has its own timestamp, so primary and secondary loads do not throttle each other.
        lastSecondaryLoadTime = System.currentTimeMillis();
        com.telsavio.handler.manager.SecondaryRewardManager.getInstance().setLoadListener(secondaryListener);
        com.telsavio.handler.manager.SecondaryRewardManager.getInstance().loadAd(context);
    }
}
