/*
 * Keeps a daily ad-show count and per-scene rapid-click counters in CacheManager and exposes them
 * as static checks for the ad handlers. Show limits go through getShowCount, which zeroes the
 * counter once the last show falls outside today. Click tracking runs in two steps:
 * recordFastClick updates a scene-scoped count and window start on each ad click, and
 * isFastClickLimited later compares that count to 10 when the switch is on.
 */
package com.telsavio.handler.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.handler.ConnectState;

/**
 * Static helpers shared by the ad handlers. Counters are kept in CacheManager, so they outlive the
 * process.
 */
public class CommonAdHelper {

    private static final String LAST_SHOW_TIME_KEY = "sp_key_common_ad_cache_last_show_time";
    private static final String SHOW_COUNT_KEY = "sp_key_common_ad_cache_show_count";
    public static final String FAST_CLICK_COUNT_KEY = "sp_key_common_ad_cache_fast_click_count";
    public static final String FAST_CLICK_TS_KEY = "sp_key_common_ad_cache_fast_click_ts";

    /**
     * Daily cap used by canShowToday: after 50 recorded shows on one day, 50 < 50 is false, so
     * further checks fail until the day changes.
     */
    public static final int MAX_SHOW_COUNT = 50;
    public static boolean cacheExpiryEnabled = true;
    /**
     * Off by default, so isFastClickLimited returns false until setFastClickCheckEnabled(true). It
     * is a static field, so it lasts only for the process and is not stored in CacheManager.
     */
    public static boolean fastClickCheckEnabled = false;
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;
    public static final long REQUEST_INTERVAL_MS = 4 * 1000L;
    public static final long LOAD_TIMEOUT_MS = 5000L;
    public static final long THROTTLE_MS = 3000L;

    public static final String CLICK_COUNT_KEY = "sp_key_common_ad_cache_click_count";
    public static final String LAST_CLICK_TS_KEY = "sp_key_common_ad_cache_last_click_ts";
    public static final String LAST_FAST_CLICK_TS_KEY = "sp_key_common_ad_cache_fast_click_ts";

    public static boolean isConnected() {
        return ConnectState.isConnected();
    }

    /**
     * Because the reset happens on read, every caller gets the count for the current day without a
     * separate rollover step.
     */
    public static int getShowCount() {
        // 上次展示不在今天时，展示次数清零
        boolean isExpired = !com.telsavio.telsavio.util.DateUtils.isToday(
            com.telsavio.telsavio.cache.CacheManager.getLong(LAST_SHOW_TIME_KEY, 0L));
        if (isExpired) {
            com.telsavio.telsavio.cache.CacheManager.put(SHOW_COUNT_KEY, 0);
        }
        return com.telsavio.telsavio.cache.CacheManager.getInt(SHOW_COUNT_KEY, 0);
    }

    public static boolean canShowToday() {
        return getShowCount() < MAX_SHOW_COUNT;
    }

    /**
     * Reads through getShowCount first, so the first show of a new day stores 1 instead of adding
     * to the previous day's total.
     */
    public static void recordShow() {
        int count = getShowCount();
        com.telsavio.telsavio.cache.CacheManager.put(SHOW_COUNT_KEY, count + 1);
        com.telsavio.telsavio.cache.CacheManager.put(LAST_SHOW_TIME_KEY, System.currentTimeMillis());
    }

    public static void onAdEvent(@NonNull Context context) {
    }

    public static void onAdClick(@NonNull Context context) {
    }

    /**
     * Example: a first click at t=0 stores t as the window start and makes the count 1. Clicks at
     * 300 and 800 make it 3. A click at 1,700 is more than 1,000 ms after the start, so the count,
     * being under 5, is zeroed and the window restarts at 1,700 without counting that click. Once
     * the count is 5 or more, a gap no longer zeroes it, so it keeps growing until
     * isFastClickLimited sees the scoped timestamp on an earlier day.
     */
    public static void recordFastClick(String adScenes) {
        final long currentTimeMillis = System.currentTimeMillis();
        // This unscoped timestamp is written on every click. isFastClickLimited reads the scoped
        // timestamp to decide whether the day has changed.
        com.telsavio.telsavio.cache.CacheManager.put(FAST_CLICK_TS_KEY, currentTimeMillis);

        int fastClickCount = com.telsavio.telsavio.cache.CacheManager.getInt(scopedKey(adScenes, FAST_CLICK_COUNT_KEY), 0);
        long fastClickTs = com.telsavio.telsavio.cache.CacheManager.getLong(scopedKey(adScenes, FAST_CLICK_TS_KEY), 0L);

        if (fastClickTs == 0L) {
            fastClickTs = currentTimeMillis;
            com.telsavio.telsavio.cache.CacheManager.put(scopedKey(adScenes, FAST_CLICK_TS_KEY), fastClickTs);
        }
        // 1 秒内的连续点击累加计数，超过 1 秒且次数不足 5 次则清零
        if (currentTimeMillis - fastClickTs > 1_000) {
            if (fastClickCount < 5) {
                com.telsavio.telsavio.cache.CacheManager.put(scopedKey(adScenes, FAST_CLICK_COUNT_KEY), 0);
            }
            com.telsavio.telsavio.cache.CacheManager.put(scopedKey(adScenes, FAST_CLICK_TS_KEY), currentTimeMillis);
        } else {
            com.telsavio.telsavio.cache.CacheManager.put(scopedKey(adScenes, FAST_CLICK_COUNT_KEY), ++fastClickCount);
        }
    }

    public static void setFastClickCheckEnabled(boolean open) {
        fastClickCheckEnabled = open;
    }

    public static void resetSplashState() {
        com.telsavio.handler.hotsplash.HotSplashHelper.setAdShowing(false);
        com.telsavio.handler.hotsplash.HotSplashHelper.refreshState();
    }

    /**
     * Returns true only when online and the upper-cased country code is in ConnectState's list.
     * RewardHandler.loadAd uses this to choose the primary loader.
     */
    public static boolean isRegionAllowed() {
        if (!isConnected()) {
            return false;
        }
        String countryCode = ConnectState.getCountryCode();
        if (ConnectState.getCountryList().contains(countryCode.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * Gives each scene its own counter and window, e.g. scene "reward" turns FAST_CLICK_COUNT_KEY
     * into sp_key_common_ad_cache_fast_click_count_reward.
     */
    private static String scopedKey(String adScenes, String key) {
        return key + "_" + adScenes;
    }

    public static boolean isFastClickLimited(String adScenes) {
        if (!fastClickCheckEnabled) {
            return false;
        }
        final int maxFastClickCount = 10;
        final String fastClickCountKey = scopedKey(adScenes, FAST_CLICK_COUNT_KEY);
        long fastClickTs = com.telsavio.telsavio.cache.CacheManager.getLong(scopedKey(adScenes, FAST_CLICK_TS_KEY), 0L);

        // 上次误点不在今天时，清零计数
        boolean isExpired = fastClickTs != 0L && !com.telsavio.telsavio.util.DateUtils.isToday(fastClickTs);
        // The day reset also restarts the scoped window at now and answers false without reading
        // the count.
        if (isExpired) {
            com.telsavio.telsavio.cache.CacheManager.put(fastClickCountKey, 0);
            com.telsavio.telsavio.cache.CacheManager.put(scopedKey(adScenes, FAST_CLICK_TS_KEY), System.currentTimeMillis());
            return false;
        }

        return com.telsavio.telsavio.cache.CacheManager.getInt(fastClickCountKey, 0) >= maxFastClickCount;
    }

    /**
     * Called from the reward impression callbacks; it marks an ad as showing for HotSplashHelper
     * and hands it the impression details.
     */
    public static void reportClick(com.telsavio.telsavio.listener.AdShowListener listener, String adCacheId, String adPlatformType, String adUnitId, String adScenes) {
        com.telsavio.handler.hotsplash.HotSplashHelper.setAdShowing(true);
        com.telsavio.handler.hotsplash.HotSplashHelper.onAdShown(listener, adCacheId, adPlatformType, adUnitId, adScenes);
    }
}
