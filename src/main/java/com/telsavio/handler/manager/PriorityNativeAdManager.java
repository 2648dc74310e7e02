/*
 * Singleton native cache over the CommonNativeAdCloud units, the same list that BaseAdHandler
 * checks to decide whether priority native ads are enabled.
 */
package com.telsavio.handler.manager;

import java.util.List;

import solrero.AdConfig;
import solrero.AdItem;

/**
 * 优先原生广告：云配置 CommonNativeAdCloud 的广告位
 */
public class PriorityNativeAdManager extends BaseNativeAdManager {
    private static final PriorityNativeAdManager INSTANCE = new PriorityNativeAdManager();

    public static PriorityNativeAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected List<AdItem> getAdItems(AdConfig config) {
        return config.getCommonNativeAdCloud();
    }
}
