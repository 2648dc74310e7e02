package com.telsavio.handler.hotsplash;

import android.content.Context;

/**
 * 热启动开屏的广告状态：有广告在展示时不再展示热启动广告，记住最近一次展示的场景与时间
 */
public class HotSplashHelper {
    private static boolean adShowing;
    private static long lastShownTime;
    private static String lastShownScenes;

    public static void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    public static boolean isAdShowing() {
        return adShowing;
    }

    public static void onAdShown(Object listener, String adCacheId, String adPlatformType, String adUnitId, String adScenes) {
        lastShownTime = System.currentTimeMillis();
        lastShownScenes = adScenes;
    }

    /** A show known only by its context (banner and IronSource ads): no scene. */
    public static void onAdShow(Context context) {
        onAdShown(null, null, null, null, null);
    }

    /** Nothing shows any more: the showing flag follows the last show having ended. */
    public static void refreshState() {
        if (!adShowing) {
            lastShownScenes = null;
        }
    }

    public static long getLastShownTime() {
        return lastShownTime;
    }

    public static String getLastShownScenes() {
        return lastShownScenes;
    }
}
