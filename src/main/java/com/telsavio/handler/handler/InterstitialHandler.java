/*
 * Decides whether a full-screen ad can be shown for a scene and which source shows it, trying an
 * interstitial cache, a reward cache, a shared ad pool and a backup source in an order that
 * differs per entry point. Every show entry point first reports the request, then applies the
 * 5-second gap since the last show and the scene's fast-click limit. Each successful show stamps
 * the shared lastShowTime and sets HotSplashHelper's showing flag until the ad closes. Load entry
 * points throttle refills per source, and loaded interstitial or reward ads are handed once to
 * each listener queued through addLoadListener.
 */
package com.telsavio.handler.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.hotsplash.HotSplashHelper;
import com.telsavio.handler.manager.BackupAdManager;
import com.telsavio.handler.manager.InterstitialAdManager;
import com.telsavio.handler.manager.RewardAdManager;
import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.ad.manager.AdPoolManager;
import com.telsavio.telsavio.ad.report.AdReporter;
import com.telsavio.telsavio.listener.AdLoadListener;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * All state is static, so every caller shares one lastShowTime, one pair of preload throttle
 * stamps and one listener queue; only the listener list is accessed under a lock.
 */
public class InterstitialHandler extends BaseAdHandler {
    /**
     * The ad load listeners.
     */
    private static List<AdLoadScene.OnAdLoadSceneListener> loadListeners;

    /**
     * The last reward preload time.
     */
    private static long lastRewardLoadTime = 0L;

    /**
     * The last interstitial preload time.
     */
    private static long lastInterstitialLoadTime = 0L;

    /**
     * The time an ad was last shown.
     */
    private static long lastShowTime = 0L;
    /**
     * The interstitial load listener.
     */
    private static AdLoadListener interstitialListener = new AdLoadListener() {
        // Registered on InterstitialAdManager by preloadInterstitial; each loaded interstitial
        // drains the queued scene listeners.
        @Override
        public void onAdLoaded(@NonNull final Context context, final BaseAdObject cachedFullscreenAdBean,
                                   final String platformType, final int priority) {
            dispatchLoaded(context, cachedFullscreenAdBean, platformType, priority);
        }

        // Load failures are dropped, so queued listeners stay queued until a later load succeeds
        // through this listener or the reward one.
        @Override
        public void onAdLoadFailed(@NonNull final Context context, final String platformType, final String adUnitId, final int errorCode, final String errorInfo, final String domain) {
        }

    };
    /**
     * The reward load listener.
     */
    private static AdLoadListener rewardListener = new AdLoadListener() {
        // Registered on RewardAdManager by preloadReward; reward loads drain the same queue as
        // interstitial loads, so a waiting listener gets whichever type arrives first.
        @Override
        public void onAdLoaded(@NonNull final Context context, final BaseAdObject cachedFullscreenAdBean,
                                   final String platformType, final int priority) {
            dispatchLoaded(context, cachedFullscreenAdBean, platformType, priority);
        }

        @Override
        public void onAdLoadFailed(@NonNull final Context context, final String platformType, final String adUnitId, final int errorCode, final String errorInfo, final String domain) {

        }

    };
    /**
     * Load listener for the backup manager that ignores all results.
     */
    private static AdLoadListener emptyListener = new AdLoadListener() {

        @Override
        public void onAdLoadFailed(@NonNull Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain) {
        }

        // Set on BackupAdManager by preloadAd, so backup loads never reach the queued scene
        // listeners.
        @Override
        public void onAdLoaded(@NonNull Context context, BaseAdObject cachedInterstitialAdBean, String platformType, int priority) {

        }
    };

    /**
     * Returns true only when the scene is under its fast-click limit and an interstitial or reward
     * ad is cached; the pool and backup source are not consulted, unlike hasAnyCached.
     */
    public static boolean hasAvailableAd(@NonNull final Context context, final String adScenes) {
        if (isFastClickLimited(adScenes)) {
            return false;
        }
        boolean interstitialAvailable = InterstitialAdManager.getInstance().hasCachedAd(context);
        if (interstitialAvailable) {
            return true;
        }
        return RewardAdManager.getInstance().hasCachedAd(context);
    }

    /**
     * Removes an ad load listener.
     *
     * @param loadListener The load listener to remove.
     */
    public static void removeLoadListener(final AdLoadScene.OnAdLoadSceneListener loadListener) {
        // Does nothing until a listener has been added, since the list is created lazily; the
        // contains check and removal run under the same lock addLoadListener uses.
        if (loadListeners != null) {
            synchronized (loadListeners) {
                if (loadListeners.contains(loadListener)) {
                    loadListeners.remove(loadListener);
                }
            }
        }
    }

    /**
     * Shows an ad from the shared AdPoolManager pool; its callbacks do the same bookkeeping as the
     * interstitial and reward paths, including recordShow and click counting, before forwarding to
     * the caller's listener.
     */
    private static void loadAndShowCached(@NonNull final Activity activity, final String adScene,
            final AdShowListener adShowListener) {

        final long startTime = System.currentTimeMillis();

        AdPoolManager.getInstance().showCachedAd(activity, adScene, new AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                new StringBuilder().append("interstitial do onShow expired ads;;showDurationTime ==").append(System.currentTimeMillis() - startTime);
                // isIntervalExpired and showInterstitialAd's 5000 ms check read this stamp, so any
                // further show is refused for 5 seconds after this one appears.
                lastShowTime = System.currentTimeMillis();
                notifyShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                onFullscreenShown(activity);
                recordShow();
                // The showing flag set here is cleared only in onAdClosed, so a show that never
                // reports a close leaves it true.
                HotSplashHelper.setAdShowing(true);
                HotSplashHelper.onAdShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                if (adShowListener != null) {
                    adShowListener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                // A click counts toward this scene's limit, so later isFastClickLimited checks for
                // the same scene divert show calls to the backup source.
                recordFastClick(adScene);
                if (adShowListener != null) {
                    adShowListener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                // Close undoes the show-side state in turn: splash state reset, full-screen
                // dismissal, then the showing flag, all before the caller hears onAdClosed.
                resetSplashState();
                onFullscreenDismissed(activity);
                HotSplashHelper.setAdShowing(false);
                if (adShowListener != null) {
                    adShowListener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
            }
        });

    }

    /**
     * Interstitial-only show: when the interstitial cache is empty it falls back to the backup
     * source and starts an interstitial refill; the reward and pool caches are never tried here.
     */
    public static void  showInterstitial(@NonNull final Activity activity, final String adScenes,
            final AdShowListener adShowListener) {
        AdReporter.reportShowRequest(activity.getApplicationContext(), adScenes, "interstitial");

        // Example: last show at t=10000 ms and a call at t=14999 gives 4999 ms elapsed, so the
        // request is reported as INTERVAL_NOT_EXPIRED and nothing is shown; a call at t=15000
        // passes.
        if (!isIntervalExpired()) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.INTERVAL_NOT_EXPIRED, AdReasons.CODE_10001);
            return;
        }
        // A click-limited scene is still served, but only by the backup source, whose clicks do
        // not add to the scene's count.
        if (isFastClickLimited(adScenes)) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.CLICK_OVER_LIMIT, AdReasons.CODE_10002);
            requestInterstitial(activity, adScenes, adShowListener);
            return;
        }
        if (hasCachedInterstitial(activity)) {
            showFromInterstitialManager(activity, adScenes, adShowListener);
        } else {

            // Backup show and interstitial refill run together; the refill returns silently if its
            // throttle window has not passed.
            requestInterstitial(activity, adScenes, adShowListener);
            preloadInterstitial(activity, adScenes);
        }

    }

    /**
     * Refills one primary source chosen by isInterstitialPreferred plus the backup source; a
     * click-limited scene refills only the backup.
     */
    public static void loadAd(@NonNull final Context context, final String adScenes) {
        if (isFastClickLimited(adScenes)) {
            preloadAd(context);
            return;
        }
        if (isInterstitialPreferred()) {
            preloadInterstitial(context, adScenes);
        } else {
            preloadReward(context, adScenes);
        }
        preloadAd(context);
    }

    /**
     * lastShowTime starts at 0, so the first check after start-up passes; the bound is inclusive,
     * so exactly 5000 ms after a show counts as expired.
     */
    public static boolean isIntervalExpired() {
        return System.currentTimeMillis() - lastShowTime >= 5000;
    }

    public static boolean hasCachedInterstitial(@NonNull final Context context) {
        return InterstitialAdManager.getInstance().hasCachedAd(context);
    }

    /**
     * Shows from InterstitialAdManager with the same callbacks as loadAndShowCached, so every
     * cached source updates lastShowTime, the show count and the click limit the same way.
     */
    private static void showFromInterstitialManager(@NonNull final Activity activity, final String adScene,
            final AdShowListener adShowListener) {
        InterstitialAdManager.getInstance().showAd(activity, adScene, new AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                lastShowTime = System.currentTimeMillis();
                notifyShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                onFullscreenShown(activity);
                recordShow();
                HotSplashHelper.setAdShowing(true);
                HotSplashHelper.onAdShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                if (adShowListener != null) {
                    adShowListener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                recordFastClick(adScene);
                if (adShowListener != null) {
                    adShowListener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                // Clearing here mirrors setFullscreenShowing(true) in onAdShown; if either side is
                // removed, HotSplashHelper keeps a stale showing flag.
                resetSplashState();
                onFullscreenDismissed(activity);
                HotSplashHelper.setAdShowing(false);
                if (adShowListener != null) {
                    adShowListener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
            }
        });
    }

    /**
     * A call within THROTTLE_MS of the previous one, inclusive, returns without loading. The stamp
     * is written before loadAd, so a load that fails still blocks retries for the whole window.
     */
    public static void preloadInterstitial(@NonNull final Context context, final String adScenes) {
        if (System.currentTimeMillis() - lastInterstitialLoadTime <= THROTTLE_MS) {
            return;
        }
        lastInterstitialLoadTime = System.currentTimeMillis();
        InterstitialAdManager.getInstance().setLoadListener(interstitialListener);
        InterstitialAdManager.getInstance().loadAd(context);
    }

    /**
     * Last-resort show through BackupAdManager, done only when isBackupAdEnabled; when it is
     * disabled the caller's listener gets no callback at all. Unlike the cached sources, a backup
     * show does not call recordShow and its clicks are not counted against the scene.
     */
    private static void requestInterstitial(@NonNull final Activity activity, final String adScene,
            final AdShowListener adShowListener) {
        if (!isBackupAdEnabled()) {
            return;
        }
        BackupAdManager.getInstance().showAd(activity, adScene, new AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                // Still stamps lastShowTime, so a backup show also starts the 5-second gap.
                lastShowTime = System.currentTimeMillis();
                notifyShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                onFullscreenShown(activity);
                HotSplashHelper.setAdShowing(true);
                HotSplashHelper.onAdShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                if (adShowListener != null) {
                    adShowListener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                if (adShowListener != null) {
                    adShowListener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                resetSplashState();
                onFullscreenDismissed(activity);
                HotSplashHelper.setAdShowing(false);
                if (adShowListener != null) {
                    adShowListener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
            }
        });
    }

    /**
     * Checks interstitial, reward and pool in that order and stops at the first hit; leaving out
     * the backup source is what separates it from hasAnyCached.
     */
    public static boolean hasAnyAd(@NonNull final Context context) {
        if (hasCachedInterstitial(context)) {
            return true;
        }
        if (hasRewardAd(context)) {
            return true;
        }
        return InterstitialHandler.hasCachedAd(context);
    }

    /**
     * Notifies every registered load listener once and removes it.
     */
    static void dispatchLoaded(final Context context, final BaseAdObject cachedFullscreenAdBean, final String platformType, final int priority) {
        // The snapshot is taken and the shared list cleared under the lock, then listeners are
        // called outside it, so a listener that re-adds itself inside onAdLoaded lands in the
        // fresh list and waits for the next load instead of being called twice or disturbing the
        // loop.
        if (loadListeners != null && !loadListeners.isEmpty()) {
            final List<AdLoadScene.OnAdLoadSceneListener> snapshot;
            synchronized (loadListeners) {
                snapshot = new ArrayList<>(loadListeners);
                loadListeners.clear();
            }
            final Iterator<AdLoadScene.OnAdLoadSceneListener> iterator = snapshot.iterator();

            while (iterator.hasNext()) {
                iterator.next().onAdLoaded(context, cachedFullscreenAdBean, platformType, priority);
                iterator.remove();
            }
        }
    }

    /**
     * Shows from RewardAdManager with the same bookkeeping as the interstitial path, so a reward
     * ad used here counts toward the same interval, show count and click limit.
     */
    private static void showRewardWithListener(@NonNull final Activity activity, final String adScene,
            final AdShowListener adShowListener) {
        RewardAdManager.getInstance().showAd(activity, adScene, new AdShowListener() {
            @Override
            public void onAdShown(String adCacheId, String adPlatformType, String adUnitId) {
                lastShowTime = System.currentTimeMillis();
                notifyShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                onFullscreenShown(activity);
                recordShow();
                HotSplashHelper.setAdShowing(true);
                HotSplashHelper.onAdShown(adShowListener, adCacheId, adPlatformType, adUnitId, adScene);
                if (adShowListener != null) {
                    adShowListener.onAdShown(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClicked(String adCacheId, String adPlatformType, String adUnitId) {
                recordFastClick(adScene);
                if (adShowListener != null) {
                    adShowListener.onAdClicked(adCacheId, adPlatformType, adUnitId);
                }
            }

            @Override
            public void onAdClosed(String adCacheId, String adPlatformType, String adUnitId) {
                resetSplashState();
                onFullscreenDismissed(activity);
                HotSplashHelper.setAdShowing(false);
                if (adShowListener != null) {
                    adShowListener.onAdClosed(adCacheId, adPlatformType, adUnitId);
                }
            }
        });
    }

    /**
     * Adds a load listener that is notified once when an ad has loaded.
     *
     * @param loadListener The listener to add.
     */
    public static void addLoadListener(final AdLoadScene.OnAdLoadSceneListener loadListener) {
        // Lazy creation is needed because the field starts null; the contains-then-add pair runs
        // under the list's lock, so a listener added twice is queued once and notified once per
        // load.
        if (loadListeners == null) {
            loadListeners = Collections.synchronizedList(new ArrayList<>());
        }
        synchronized (loadListeners) {
            if (!loadListeners.contains(loadListener)) {
                loadListeners.add(loadListener);
            }
        }
    }

    /**
     * Asks the shared AdPoolManager rather than a per-type manager, so any cached full-screen ad
     * in the pool counts.
     */
    public static boolean hasCachedAd(@NonNull final Context context) {
        return AdPoolManager.getInstance().hasCachedFullscreenAd(context);

    }

    /**
     * Strictest entry point: the canShowToday daily cap runs before the 5000 ms gap and click
     * checks, then interstitial, reward and pool are tried in turn. When all three are empty the
     * call returns without showing, refilling or reporting a failure.
     */
    public static void showInterstitialAd(@NonNull final Activity activity, final String adScenes,
            final AdShowListener adShowListener) {
        AdReporter.reportShowRequest(activity.getApplicationContext(), adScenes, "interstitial");


        if (!canShowToday()) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.SHOW_OVER_LIMIT, AdReasons.CODE_10003);
            return;
        }

        // Same 5000 ms rule as isIntervalExpired, written inline.
        if (System.currentTimeMillis() - lastShowTime < 5000) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.INTERVAL_NOT_EXPIRED, AdReasons.CODE_10001);
            return;
        }

        if (isFastClickLimited(adScenes)) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.CLICK_OVER_LIMIT, AdReasons.CODE_10002);
            requestInterstitial(activity, adScenes, adShowListener);
            return;
        }

        if (hasCachedInterstitial(activity)) {
            showFromInterstitialManager(activity, adScenes, adShowListener);
        } else if (hasRewardAd(activity)) {
            showRewardWithListener(activity, adScenes, adShowListener);
        } else if (hasCachedAd(activity)) {
            loadAndShowCached(activity, adScenes, adShowListener);
            // After a pool show, loadAd refills the preferred interstitial or reward source and
            // the backup, each subject to its own throttle.
            loadAd(activity.getApplicationContext(), adScenes);
        }

    }

    /**
     * Widest availability check, adding the backup source after interstitial, reward and pool; it
     * ignores click limits and the show interval, so true does not mean a show call will display
     * anything.
     */
    public static boolean hasAnyCached(@NonNull final Context context) {
        if (hasCachedInterstitial(context)) {
            return true;
        }
        if (hasRewardAd(context)) {
            return true;
        }
        if (hasCachedAd(context)) {
            return true;
        }
        return BackupAdManager.getInstance().hasCachedAd(context);
    }

    /**
     * Reward-first show that never consults the interstitial cache; after a pool or backup show it
     * starts a reward refill so the next call can use the reward source.
     */
    public static void showWithFallback(@NonNull final Activity activity, final String adScenes,
            final AdShowListener adShowListener) {
        AdReporter.reportShowRequest(activity.getApplicationContext(), adScenes, "interstitial");
        if (!isIntervalExpired()) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.INTERVAL_NOT_EXPIRED, AdReasons.CODE_10001);
            return;
        }

        if (isFastClickLimited(adScenes)) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.CLICK_OVER_LIMIT, AdReasons.CODE_10002);
            requestInterstitial(activity, adScenes, adShowListener);
            return;
        }
        if (hasRewardAd(activity)) {
            showRewardWithListener(activity, adScenes, adShowListener);
        } else if (hasCachedAd(activity)) {
            loadAndShowCached(activity, adScenes, adShowListener);
            preloadReward(activity, adScenes);
        } else {
            requestInterstitial(activity, adScenes, adShowListener);
            preloadReward(activity, adScenes);
        }
    }

    public static boolean hasRewardAd(@NonNull final Context context) {
        return RewardAdManager.getInstance().hasCachedAd(context);
    }

    /**
     * Full cascade: interstitial, reward, pool, then backup, with loadAd after the last two.
     * Example: with only a pool ad cached, loadAndShowCached shows it and loadAd then preloads
     * interstitial or reward, as isInterstitialPreferred picks, plus the backup.
     */
    public static void showAd(@NonNull final Activity activity, final String adScenes, final AdShowListener adShowListener) {
        AdReporter.reportShowRequest(activity.getApplicationContext(), adScenes, "interstitial");


        if (!isIntervalExpired()) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.INTERVAL_NOT_EXPIRED, AdReasons.CODE_10001);
            return;
        }

        if (isFastClickLimited(adScenes)) {
            AdReporter.reportShowFailed(activity.getApplicationContext(), "interstitial", adScenes, AdReasons.CLICK_OVER_LIMIT, AdReasons.CODE_10002);
            requestInterstitial(activity, adScenes, adShowListener);
            return;
        }

        if (hasCachedInterstitial(activity)) {
            showFromInterstitialManager(activity, adScenes, adShowListener);
        } else if (hasRewardAd(activity)) {
            showRewardWithListener(activity, adScenes, adShowListener);
        } else if (hasCachedAd(activity)) {
            loadAndShowCached(activity, adScenes, adShowListener);
            loadAd(activity, adScenes);
        } else {
            requestInterstitial(activity, adScenes, adShowListener);

            loadAd(activity, adScenes);
        }
    }

    /**
     * Same inclusive THROTTLE_MS window as preloadInterstitial but with its own stamp, so reward
     * and interstitial refills do not throttle each other.
     */
    public static void preloadReward(@NonNull final Context context, final String adScenes) {
        if (System.currentTimeMillis() - lastRewardLoadTime <= THROTTLE_MS) {
            return;
        }
        lastRewardLoadTime = System.currentTimeMillis();
        RewardAdManager.getInstance().setLoadListener(rewardListener);
        RewardAdManager.getInstance().loadAd(context);
    }

    /**
     * Backup refill with no time throttle, gated only by isBackupAdEnabled; its load results go to
     * emptyListener and are ignored.
     */
    public static void preloadAd(@NonNull final Context context) {
        if (!isBackupAdEnabled()) {
            return;
        }
        BackupAdManager.getInstance().loadAd(context);
        BackupAdManager.getInstance().setLoadListener(emptyListener);

    }


}
