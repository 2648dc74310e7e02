/*
 * Keeps a lazily created map from banner container views to the size object supplied for each, and
 * reports every show call to HotSplashHelper. show registers a container only when the map lacks
 * it, so calling show alone is enough, though register may be called first. Each registration adds
 * an attach-state listener that drops the entry when the container detaches from its window, so a
 * detached container is registered again on its next show.
 */
package com.telsavio.telsavio.ad.platform.is.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import com.telsavio.handler.hotsplash.HotSplashHelper;

public class BannerContainerRegistry {
    private boolean loaded;
    private Map<ViewGroup, Object> bannerObjects;

    /**
     * A null container returns without changes; registering the same container again replaces its
     * stored size.
     */
    public void register(@NonNull Activity activity, @NonNull ViewGroup container, Object size) {
        if (container == null) {
            return;
        }
        if (bannerObjects == null) {
            bannerObjects = new HashMap<>();
        }
        if (bannerObjects.containsKey(container)) {
            bannerObjects.remove(container);
        }
        // Forget the container once it leaves the window
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removes the entry and then the listener itself, so one detach clears one
                // registration.
                bannerObjects.remove(container);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        bannerObjects.put(container, size);
    }

    public void show(@NonNull Activity activity, @NonNull ViewGroup bannerContainer, Object size) {
        if (bannerContainer == null) {
            return;
        }
        if (bannerObjects == null || !bannerObjects.containsKey(bannerContainer)) {
            register(activity, bannerContainer, size);
        }
        // Runs on every call, whether or not the container was just registered.
        HotSplashHelper.onAdShow(activity.getApplicationContext());
    }
}
