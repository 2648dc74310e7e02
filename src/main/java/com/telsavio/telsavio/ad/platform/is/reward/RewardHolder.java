/*
 * Stores, in public static fields, the cache id and reward listener of the reward ad being shown.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.listener.RewardAdShowListener;

public class RewardHolder {
    public static String cacheId;
    public static RewardAdShowListener cacheListener;

    public static void hold(@NonNull Activity activity, String adCacheId, String ironId, RewardAdShowListener listener) {
        // With an empty unit id nothing is stored.
        if (TextUtils.isEmpty(ironId)) {
            return;
        }
        cacheId = adCacheId;
        try {
            // For a finishing activity the earlier listener stays but the cache id is still
            // updated; an exception clears the listener.
            if (!activity.isFinishing()) {
                cacheListener = listener;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cacheListener = null;
        }
    }
}
