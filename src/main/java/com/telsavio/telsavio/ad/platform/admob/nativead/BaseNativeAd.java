package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.telsavio.telsavio.ad.bean.BaseAdObject;
import com.telsavio.telsavio.listener.NativeAdListener;

/**
 * 原生广告对象基类：广告展示在调用方给出的容器里
 *
 * @param <T> 平台广告对象
 */
public abstract class BaseNativeAd<T> extends BaseAdObject<NativeAdListener, T> {

    /**
     * Renders the ad into the container with the given layout and tells the listener once shown.
     */
    public abstract void showInContainer(Context context, String adScenes, ViewGroup container, int layoutId, NativeAdListener listener);

    /**
     * A native ad has nothing to show without a container: the listener hears of a failed show.
     */
    protected void dispatchShow(Context context, NativeAdListener listener) {
        if (listener != null) {
            listener.onAdShowFailed(adCacheId, platformType, unitId, -1, "native ad needs a container");
        }
    }
}
