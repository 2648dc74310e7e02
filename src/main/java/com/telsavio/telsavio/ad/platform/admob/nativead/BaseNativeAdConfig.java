/*
 * Abstract holder of a native ad config's tag and name, both exposed through getters that
 * subclasses implement.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

/**
 * 原生广告配置：标签与名称
 */
public abstract class BaseNativeAdConfig {
    protected String tag;
    protected String name;

    public abstract String getTag();

    public abstract String getName();
}
