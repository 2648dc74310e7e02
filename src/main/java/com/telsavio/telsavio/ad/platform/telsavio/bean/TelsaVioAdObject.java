/*
 * Adapts a TelsaVioPushBean to the BaseNativeAd contract. initAd stores the bean with unit id,
 * platform type, weight, load time and a new cache id; isAvailable needs the base check plus a
 * stored bean. show and showAd wrap the bean into a TelsaVioSplashPushBean passed to
 * TelsaVioAdActivity, while the showInContainer overloads render it into a caller's ViewGroup
 * through TelsaVioAdRenderer.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.platform.admob.nativead.BaseNativeAd;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioAdRenderer;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioPushManager;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.listener.NativeAdListener;

import java.util.UUID;

/**
 * Native ad object wrapping one TelsaVioPushBean. initAd fills its fields and showAd shows it
 * full screen.
 */
public class TelsaVioAdObject extends BaseNativeAd<TelsaVioPushBean> {

    /**
     * A new TelsaVioAdRenderer wraps this object on every call.
     */
    public void showInContainer(Context activity, String adScenes, ViewGroup adContainer, NativeAdListener callbacks) {
        new TelsaVioAdRenderer(this).render(adContainer, callbacks, adScenes);
    }

    /**
     * layoutResId is ignored; both overloads render the same way.
     */
    @Override
    public void showInContainer(@NonNull Context context, String adScenes, ViewGroup adContainer, int layoutResId, NativeAdListener callbacks) {
        showInContainer(context, adScenes, adContainer, callbacks);
    }

    /**
     * The listener is registered with TelsaVioPushManager before the bean check. With no bean this returns
     * without any callback, and all Throwables are swallowed.
     */
    public void showAd(@NonNull Context activity, NativeAdListener mAdDisplayListener, String adScenes) {
        try {
            TelsaVioPushManager.getInstance().setShowListener(mAdDisplayListener);
            TelsaVioPushBean splashBean = getPushBean();
            if (splashBean == null) return;
            TelsaVioSplashPushBean finalBean = new TelsaVioSplashPushBean();
            // The platform type goes on both the inner bean and the wrapper, along with the unit
            // id as platformId and the cache id from initAd, so all of it travels in the one
            // serialized extra.
            splashBean.setPlatformType(getPlatformType());
            finalBean.setTelsaVioPushBean(splashBean);
            finalBean.setPlatformType(getPlatformType());
            finalBean.setPlatformId(getUnitId());
            finalBean.setAdCacheId(getAdCacheId());
            Intent adActivity = new Intent(activity, TelsaVioAdActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TelsaVioConstants.keyPushBean, finalBean);
            // NEW_TASK lets startActivity work when the given context is not an Activity, such as
            // an application context.
            adActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adActivity.putExtras(bundle);
            activity.startActivity(adActivity);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        // The base class check runs first; a bean must also have been set by initAd.
        if (!super.isAvailable(context)) return false;
        return adObject!=null;
    }

    @Override
    public void show(Context context, String adScenes, NativeAdListener callbacks) {
        // Only the argument order differs from showAd.
        showAd(context, callbacks, adScenes);
    }

    @Override
    public void initAd(TelsaVioPushBean telsaVioPushBean, String adUnitId, String platformType, int adObjectWeight) {
        // Each initAd call draws a fresh random UUID, so re-initializing the same object gives it
        // a new cache id.
        this.adCacheId = UUID.randomUUID().toString();
        this.adObject = telsaVioPushBean;
        this.unitId = adUnitId;
        this.platformType = platformType;
        this.weight = adObjectWeight;
        this.loadTime = System.currentTimeMillis();
    }

    public TelsaVioPushBean getPushBean() {
        if (this.adObject == null) return null;
        return this.adObject;
    }
}
