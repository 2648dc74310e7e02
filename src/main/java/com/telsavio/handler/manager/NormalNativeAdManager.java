/*
 * Singleton native cache over the ExtraNativeAdCloud units, with all loading, capping and showing
 * inherited from BaseNativeAdManager.
 */
package com.telsavio.handler.manager;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 普通原生广告：云配置 ExtraNativeAdCloud 的广告位
 */
public class NormalNativeAdManager extends BaseNativeAdManager {
    private static final NormalNativeAdManager INSTANCE = new NormalNativeAdManager();

    public static NormalNativeAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getExtraNativeAdCloud();
    }
}
