/*
 * Serializable carrier for one full-screen push ad. It holds the push bean plus the platform type,
 * platform id and cache id that TelsaVioAdActivity passes to each listener callback, with the
 * platform id filling the unit-id argument.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import java.io.Serializable;

/**
 * 全屏展示的自家推广广告：推广内容及其广告位、缓存 id，经 Intent 交给 TelsaVioAdActivity
 */
public class TelsaVioSplashPushBean implements Serializable {
    /**
     * This must be serializable too, since the whole object travels as an Intent extra; the
     * activity finishes at once when it is null.
     */
    private TelsaVioPushBean telsaVioPushBean;
    private String platformType;
    private String platformId;
    private String adCacheId;

    public TelsaVioPushBean getTelsaVioPushBean() {
        return telsaVioPushBean;
    }

    public void setTelsaVioPushBean(TelsaVioPushBean telsaVioPushBean) {
        this.telsaVioPushBean = telsaVioPushBean;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getAdCacheId() {
        return adCacheId;
    }

    public void setAdCacheId(String adCacheId) {
        this.adCacheId = adCacheId;
    }
}
