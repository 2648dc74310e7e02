package com.telsavio.telsavio.server;

import com.bribeza.base.installl.InstallReferrerHelper;
import com.bribeza.base.installl.bean.ForTelsavioInstallInfoBean;
import com.google.gson.Gson;

/**
 * 归因信息：应用为广告库存下的安装来源 (UTM)，没有时用 Google Play 安装来源
 */
public class InstallInfoServer {
    private static final InstallInfoServer INSTANCE = new InstallInfoServer();

    public static InstallInfoServer getInstance() {
        return INSTANCE;
    }

    /**
     * The install info the app stored for the ad library; null before the install is attributed.
     */
    public ForTelsavioInstallInfoBean getInstallInfo() {
        String json = com.bribeza.base.cache.CacheManager.get("file_key_install_info_for_telsavio", null, String.class);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ForTelsavioInstallInfoBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getGpUtmSource() {
        return InstallReferrerHelper.getGpUtmSource();
    }
}
