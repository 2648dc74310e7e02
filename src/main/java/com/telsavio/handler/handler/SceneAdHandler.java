package com.telsavio.handler.handler;

import android.content.Context;

import com.syrovio.generator.ai.moe.R;
import com.telsavio.handler.ConnectState;
import com.telsavio.telsavio.cache.CacheManager;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.init.NativeAdResources;

/**
 * Preloads a scene's fullscreen ads; the first call starts the ad library (its cache, the network
 * state, the native ad layout and the cloud ad config).
 */
public class SceneAdHandler {
    private static boolean started;

    public static void preload(Context context, String adScenes) {
        Context appContext = context.getApplicationContext();
        if (!started) {
            started = true;
            CacheManager.init(appContext);
            ConnectState.init(appContext);
            NativeAdResources.setAdmobUnifiedNativeView(R.layout.admob_unified_native_view);
        }
        CloudConfig.getInstance().refresh(appContext);
        InterstitialHandler.loadAd(appContext, adScenes);
        RewardHandler.loadAd(appContext, adScenes);
    }
}
