/*
 * Gson-mapped entry of the stored push config describing one promoted app; weight starts at 1 and
 * keeps that value when the JSON has no weight key.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 自家推广广告：推广的应用、文案、图标、跳转地址与权重（权重越大，被选中的机会越小）
 */
public class TelsaVioPushBean implements Serializable {
    @SerializedName("cid")
    private String cid;
    @SerializedName("pkg")
    private String pkg;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("url")
    private String url;
    @SerializedName("weight")
    private int weight = 1;
    /**
     * Set after parsing through setPlatformType rather than read from a named JSON key.
     */
    private String platformType;

    public String getCid() {
        return cid;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * The store page of the package when no address is given.
     */
    public String getUrl() {
        return url == null || url.isEmpty() ? "market://details?id=" + pkg : url;
    }

    public int getWeight() {
        return weight;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
