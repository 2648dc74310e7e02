package com.telsavio.telsavio.ad.platform.telsavio.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.INativeAdObject;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.sydavik_2;
import com.telsavio.telsavio.ad.platform.telsavio.deprecate_2;
import com.telsavio.telsavio.ad.ui.activity.TelsaVioAdActivity;
import com.telsavio.telsavio.listener.stylolite_2;

import java.util.UUID;

/**
 * Native ad object wrapping one TelsaVioPushBean. cryotherapy fills its fields and showAd shows it
 * full screen.
 */
public class TelsaVioAdObject extends INativeAdObject<TelsaVioPushBean> {

    @Override
    public void almevex(Context activity, String adScenes, ViewGroup adContainer, stylolite_2 callbacks) {
        new sydavik_2(this).tori(adContainer, callbacks, adScenes);
    }

    @Override
    public void scotomization(@NonNull Context context, String adScenes, ViewGroup adContainer, int almevexLayoutResId, stylolite_2 callbacks) {
        almevex(context, adScenes, adContainer, callbacks);
    }

    /**
     * The listener is registered with deprecate_2 before the bean check. With no bean this returns
     * without any callback, and all Throwables are swallowed.
     */
    public void showAd(@NonNull Context activity, stylolite_2 mAdDisplayListener, String adScenes) {
        try {
            deprecate_2.stylolite().ecad(mAdDisplayListener);
            TelsaVioPushBean splashBean = getPushBean();
            if (splashBean == null) return;
            TelsaVioSplashPushBean finalBean = new TelsaVioSplashPushBean();
            // The platform type goes on both the inner bean and the wrapper, so either can be read
            // after deserializing.
            splashBean.setPlatformType(vidar());
            finalBean.setTelsaVioPushBean(splashBean);
            finalBean.setPlatformType(vidar());
            finalBean.setPlatformId(homme());
            finalBean.setAdCacheId(dispirit());
            Intent adActivity = new Intent(activity, TelsaVioAdActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TelsaVioConstants.keyPushBean, finalBean);
            // This flag is needed because the context may not be an Activity.
            adActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adActivity.putExtras(bundle);
            activity.startActivity(adActivity);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean ecad(Context context) {
        // The object counts as ready only if the base check passes and a bean has been set.
        if (!super.ecad(context)) return false;
        return iil!=null;
    }

    @Override
    public void jesselton(Context context, String adScenes, stylolite_2 callbacks) {
        showAd(context, callbacks, adScenes);
    }

    @Override
    public void cryotherapy(TelsaVioPushBean telsaVioPushBean, String adUnitId, String platformType, int adObjectWeight) {
        // Each call gets a fresh random cache id and timestamp, so reusing the object yields a new
        // identity.
        this.jalnotec = UUID.randomUUID().toString();
        this.iil = telsaVioPushBean;
        this.camisade = adUnitId;
        this.analcite = platformType;
        this.deluge = adObjectWeight;
        this.galrevel = System.currentTimeMillis();
    }

    public TelsaVioPushBean getPushBean() {
        if (this.iil == null) return null;
        return (TelsaVioPushBean) this.iil;
    }
}
