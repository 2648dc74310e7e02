package com.telsavio.telsavio.ad.platform.telsavio;

import android.content.Context;

import com.google.gson.Gson;
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;
import com.telsavio.telsavio.cache.CacheManager;
import com.telsavio.telsavio.listener.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import solrero.TelsaVioConfig;

/**
 * 自家推广广告（push）管理：已存的推广配置中的广告，以及全屏展示时的监听
 */
public class TelsaVioPushManager {
    /** The stored push config: TelsaVioConfig JSON. */
    public static final String PUSH_CONFIG_KEY = "sp_key_telsavio_push_config";
    private static final TelsaVioPushManager INSTANCE = new TelsaVioPushManager();

    private List<TelsaVioPushBean> pushBeans;
    private NativeAdListener showListener;

    public static TelsaVioPushManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new list on every call, so that callers may filter it; empty without a stored config.
     */
    public List<TelsaVioPushBean> getPushBeans(Context context) {
        if (pushBeans == null) {
            refresh(context);
        }
        return new ArrayList<>(pushBeans);
    }

    /**
     * Reads the stored push config again.
     */
    public void refresh(Context context) {
        TelsaVioConfig config = null;
        try {
            config = new Gson().fromJson(CacheManager.getString(PUSH_CONFIG_KEY, ""), TelsaVioConfig.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        pushBeans = config == null || config.getAppPushConfig() == null ? new ArrayList<TelsaVioPushBean>() : config.getAppPushConfig();
    }

    /**
     * No show rule limits a configured push ad: each may show at every ad position.
     */
    public boolean canShow(int adPosition, String cid, double rate, int minCount, int maxCount) {
        return true;
    }

    /**
     * The listener of the push ad shown full screen next.
     */
    public void setShowListener(NativeAdListener showListener) {
        this.showListener = showListener;
    }

    public NativeAdListener getShowListener() {
        return showListener;
    }
}
