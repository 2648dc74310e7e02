/*
 * Shows a banner by creating its banner object on first use and then reporting the show to
 * HotSplashHelper. createBanner is the only step that may set bannerObject. The show is reported
 * only when bannerObject is non-null after that step.
 */
package com.telsavio.telsavio.ad.platform.is.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import com.telsavio.handler.hotsplash.HotSplashHelper;

public class BannerDisplayer {
    private boolean bannerLoaded;
    private Object bannerObject;

    public void show(@NonNull Activity activity, @NonNull ViewGroup bannerContainer, Object bannerSize, String placement) {
        if (bannerContainer == null) {
            return;
        }
        // Created once per displayer and reused on later calls.
        if (this.bannerObject == null) {
            createBanner(activity, bannerContainer, bannerSize);
        }
        // If creation produced no object, no show is reported.
        if (this.bannerObject == null) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        HotSplashHelper.onAdShow(activity.getApplicationContext());
    }

    private void createBanner(@NonNull Activity activity, @NonNull ViewGroup bannerContainer, Object bannerSize) {
    }

    private static Object createBannerObject(int sizeType) {
        return null;
    }
}
