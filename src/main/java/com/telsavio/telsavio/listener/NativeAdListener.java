/*
 * Native ad show listener; the video callbacks are optional and do nothing by default.
 */
package com.telsavio.telsavio.listener;

/**
 * 原生广告展示监听
 */
public interface NativeAdListener extends AdShowListener {
    default void onAdVideoPlay() {
    }

    default void onAdVideoEnd() {
    }
}
