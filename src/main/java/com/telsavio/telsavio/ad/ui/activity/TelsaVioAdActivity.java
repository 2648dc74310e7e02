/*
 * Full-screen screen for one push ad. It reads a TelsaVioSplashPushBean from the Intent, fills the
 * shared ad layout through TelsaVioAdRenderer.bind, and finishes on close. The listener is
 * TelsaVioPushManager's show listener, read once in onCreate, so callbacks reach only a listener
 * set before the activity starts.
 */
package com.telsavio.telsavio.ad.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syrovio.generator.ai.moe.R;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioAdRenderer;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioConstants;
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioPushManager;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean;
import com.telsavio.telsavio.listener.NativeAdListener;

/**
 * 全屏展示一个自家推广广告（TelsaVioAdObject.showAd 启动），关闭即结束
 */
public class TelsaVioAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TelsaVioSplashPushBean splashBean = (TelsaVioSplashPushBean) getIntent().getSerializableExtra(TelsaVioConstants.keyPushBean);
        // With nothing to show, the activity finishes without setting a layout or firing
        // callbacks.
        if (splashBean == null || splashBean.getTelsaVioPushBean() == null) {
            finish();
            return;
        }
        setContentView(R.layout.telsavio_ad_view);
        NativeAdListener listener = TelsaVioPushManager.getInstance().getShowListener();
        // The root view id must exist in telsavio_ad_view. finish is the close action, and it runs
        // before onAdClosed.
        TelsaVioAdRenderer.bind(findViewById(R.id.telsavio_ad_root), splashBean.getTelsaVioPushBean(), splashBean.getAdCacheId(),
                splashBean.getPlatformType(), splashBean.getPlatformId(), listener, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
        if (listener != null) {
            // This is reported from onCreate, so an activity that is recreated reports the show
            // again.
            listener.onAdShown(splashBean.getAdCacheId(), splashBean.getPlatformType(), splashBean.getPlatformId());
        }
    }
}
