package com.telsavio.handler.handler;

import android.content.Context;

import com.telsavio.handler.ConnectState;
import com.telsavio.telsavio.cache.CacheManager;
import com.telsavio.telsavio.cloud.CloudConfig;

/**
 * Preloads a scene's fullscreen ads; the first call starts the ad library (its cache, the network
 * state and the cloud ad config).
 */
public class SceneAdHandler {
    private static boolean started;

    public static void preload(Context context, String adScenes) {
        Context appContext = context.getApplicationContext();
        if (!started) {
            started = true;
            CacheManager.init(appContext);
            ConnectState.init(appContext);
        }
        CloudConfig.getInstance().refresh(appContext);
        InterstitialHandler.loadAd(appContext, adScenes);
        RewardHandler.loadAd(appContext, adScenes);
    }
}
