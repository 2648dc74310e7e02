/* Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls; nothing is requested or billable. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's setting: loads succeed while {@link #fill} is true (system property "ads.standin.fill",
 * default true) and fail with NO_FILL otherwise. Callbacks arrive on the main looper, as the SDK's do.
 */
public final class AdsStandIn {
    public static boolean fill = !"false".equals(System.getProperty("ads.standin.fill"));

    private AdsStandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static <T> void load(final AdLoadCallback<T> callback, final T ad) {
        post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    /** A full-screen show: shown, impression, (reward), dismissed, in the SDK's order. */
    public static void show(final Activity activity, final FullScreenContentCallback callback, final Runnable reward) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    if (reward != null) {
                        reward.run();
                    }
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can not be shown when app is not in foreground.", AdError.DOMAIN));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                if (reward != null) {
                    reward.run();
                }
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
