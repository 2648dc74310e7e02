package com.bribeza.base.installl;

import com.bribeza.base.installl.bean.InstallInfoBean;

/**
 * Told of the install attribution as it arrives: the Play utm_source, the chosen install info,
 * and the server's acceptance of the install report.
 */
public interface InstallInfoListener {
    void onUtmSourceReady();

    void onInstallInfo(boolean primarySource, InstallInfoBean info);

    void onInstallReported();
}
