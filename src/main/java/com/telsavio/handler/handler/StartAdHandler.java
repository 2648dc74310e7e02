/*
 * Preloads the fullscreen ads shown at startup for a scene by making two InterstitialHandler
 * preload calls in turn.
 */
package com.telsavio.handler.handler;

import android.content.Context;

/**
 * 启动广告：冷/热启动场景预加载启动时展示的全屏广告（插屏及其备用）
 */
public class StartAdHandler {

    public static void preload(Context context, String adScenes) {
        // Both calls get the application context, never the caller's activity.
        Context appContext = context.getApplicationContext();
        InterstitialHandler.preloadInterstitial(appContext, adScenes);
        InterstitialHandler.preloadAd(appContext);
    }
}
