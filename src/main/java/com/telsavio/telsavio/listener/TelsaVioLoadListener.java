/*
 * Result of picking a push ad: the chosen bean, or onLoadFailed with no detail.
 */
package com.telsavio.telsavio.listener;

import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean;

/**
 * 自家推广广告加载监听
 */
public interface TelsaVioLoadListener {
    void onLoad(TelsaVioPushBean telsaVioPushBean);

    void onLoadFailed();
}
