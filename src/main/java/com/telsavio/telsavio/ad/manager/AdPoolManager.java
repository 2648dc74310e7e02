/*
 * Process-wide pool of fullscreen ads kept sorted by weight. The pool serves the first ad that is
 * still available and discards any stale ones it meets while scanning. Every access goes through
 * the object's monitor, except the final show.
 */
package com.telsavio.telsavio.ad.manager;

import android.app.Activity;
import android.content.Context;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.AdShowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 全屏广告共享池：主缓存过期但未展示的广告放在这里，仍有效时作为兜底展示
 */
public class AdPoolManager {
    private static final AdPoolManager INSTANCE = new AdPoolManager();
    /**
     * Guarded by this; next walks it only while the lock is held.
     */
    private final List<BaseAdObject> pool = new ArrayList<>();

    public static AdPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addAdObject(Context context, BaseAdObject adObject) {
        pool.add(adObject);
        // Collections.sort is stable, so ads with equal weights keep the order they were added in.
        Collections.sort(pool);
    }

    public synchronized boolean hasCachedFullscreenAd(Context context) {
        // Asking has a side effect: any unavailable ads ahead of the first valid one are removed.
        return next(context) != null;
    }

    /**
     * Shows the first pooled ad still valid; invalid ones are dropped on the way. With none, the
     * listener hears nothing.
     */
    public void showCachedAd(Activity activity, String adScenes, AdShowListener listener) {
        BaseAdObject adObject;
        synchronized (this) {
            adObject = next(activity);
            if (adObject == null) {
                return;
            }
            // The ad is removed under the lock so that two callers can never get the same ad; show
            // then runs outside the lock.
            pool.remove(adObject);
        }
        adObject.show(activity, adScenes, listener);
    }

    private BaseAdObject next(Context context) {
        Iterator<BaseAdObject> iterator = pool.iterator();
        while (iterator.hasNext()) {
            BaseAdObject adObject = iterator.next();
            if (adObject.isAvailable(context)) {
                return adObject;
            }
            // An unavailable ad is dropped from the pool, and no destroy call is made for it.
            iterator.remove();
        }
        return null;
    }
}
