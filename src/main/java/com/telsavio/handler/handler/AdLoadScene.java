/*
 * Holds the callback that hands a scene its loaded ad together with the platform type and
 * priority.
 */
package com.telsavio.handler.handler;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.BaseAdObject;

/**
 * 场景的广告加载回调
 */
public class AdLoadScene {

    public interface OnAdLoadSceneListener {
        void onAdLoaded(Context context, BaseAdObject adObject, String platformType, int priority);
    }
}
