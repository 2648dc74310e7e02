package com.telsavio.handler.handler;

import android.content.Context;

import com.telsavio.handler.hotsplash.HotSplashHelper;
import com.telsavio.telsavio.cloud.CloudConfig;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * State shared by the interstitial, reward-video and native handlers: whether ads are on, which
 * native scenes the user closed, whether a fullscreen ad is on screen.
 */
public class BaseAdHandler extends CommonAdHelper {
    /**
     * Off, no native ad loads or shows.
     */
    public static boolean adsEnabled = true;
    private static boolean fullscreenShowing;
    private static final Set<String> closedScenes = new HashSet<>();

    public static boolean isFullscreenShowing() {
        return fullscreenShowing;
    }

    protected static void onFullscreenShown(Context context) {
        fullscreenShowing = true;
    }

    protected static void onFullscreenDismissed(Context context) {
        fullscreenShowing = false;
    }

    protected static void notifyShown(AdShowListener listener, String adCacheId, String adPlatformType, String adUnitId, String adScenes) {
        HotSplashHelper.onAdShown(listener, adCacheId, adPlatformType, adUnitId, adScenes);
    }

    /**
     * Interstitials are preloaded first when the config names interstitial units.
     */
    protected static boolean isInterstitialPreferred() {
        return hasUnits(CloudConfig.getInstance().getConfig().getCommonInterstitialAdCloud());
    }

    protected static boolean isBackupAdEnabled() {
        return hasUnits(CloudConfig.getInstance().getConfig().getExtraInterstitialAdCloud());
    }

    protected static boolean isPriorityAdEnabled() {
        return hasUnits(CloudConfig.getInstance().getConfig().getCommonNativeAdCloud());
    }

    /**
     * A scene whose native ad the user closed shows none for the rest of the process.
     */
    protected static boolean isSceneDisabled(String adScenes) {
        return !adsEnabled || closedScenes.contains(adScenes);
    }

    protected static void recordAdClosed(String adScenes) {
        closedScenes.add(adScenes);
    }

    private static boolean hasUnits(List<?> units) {
        return units != null && !units.isEmpty();
    }
}
