package com.bribeza.base.installl;

import com.bribeza.base.installl.bean.InstallInfoBean;

/**
 * The install attribution that requests carry, as InstallReferrerHelper keeps it.
 */
public class InstallInfoManager {

    public static InstallInfoBean getInstallInfo() {
        return InstallReferrerHelper.getCachedInstallInfo();
    }

    /**
     * The Play referrer's utm_source, sent when the install info has none.
     */
    public static String getDefaultUtmSource() {
        return InstallReferrerHelper.getGpUtmSource();
    }

    public static String getInstallUtm() {
        return InstallReferrerHelper.getGpUtmSource();
    }
}
