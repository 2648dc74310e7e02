/*
 * Sends the install attribution request at most once per install. An in-memory flag blocks
 * overlapping calls, and a cached success flag blocks repeats in later runs. When the server
 * accepts the request, the returned cnl is merged into the cached install info and the listener is
 * told. reportInstallInfo separately marks the info as reported and logs source, medium and
 * campaign as a campaign event.
 */
package com.bribeza.base.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bribeza.base.cache.CacheKeys;
import com.bribeza.base.cache.CacheManager;
import com.bribeza.base.installl.bean.InstallCallResponse;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.installl.bean.InstallParamsRequest;
import com.bribeza.base.installl.InstallInfoListener;
import com.bribeza.base.installl.InstallReferrerHelper;
import com.bribeza.base.network.RequestManager;
import com.bribeza.base.network.constants.Api;
import com.bribeza.base.task.Task;

/**
 * 1、上报首次安装以及归因数据
 * 2、确保只上报一次
 */
public class InstallReport {
    /**
     * Set before the request is posted and cleared only in handleResponse, so until the callback
     * runs, every further requestInstall returns early.
     */
    public static boolean inProgress;
    public static void requestInstall(InstallParamsRequest request, InstallInfoListener callBack) {
        if(inProgress){
            return;
        }

        // Persisted flag, written only by handleResponse on an accepted code, so a successful
        // report is not repeated after restart.
        if (CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessfulKey, false)) {
            return;
        }
        if(request == null) {
            return;
        }
        // Set before the asynchronous post so a second call arriving before the response is
        // rejected.
        inProgress = true;
         RequestManager.getInstance()
                .postEncryptedA(Api.INSTANCE.getINSTALL(),
                        request,
                        InstallCallResponse.class, (Task<InstallCallResponse> response) -> {
                     handleResponse(callBack, response);
                 });
    }

    /**
     * Null or empty input is returned unchanged; longer than 100 characters is cut to 98, so 101
     * characters become 98 and exactly 100 is kept.
     */
    private static String truncate(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.length() > 100) {
            return str.substring(0, 98);
        }
        return str;
    }


    /**
     * 1、记录成功上报数据的标记
     * 2、记录安装回来的cnl
     * @param response
     */
    private static void handleResponse(InstallInfoListener callBack, Task<InstallCallResponse> response) {
        // Codes 0, 7 and 8 all count as accepted; any other code leaves the success flag unset, so
        // a later requestInstall sends again.
        if( response.getErrorCode() == 0
                || response.getErrorCode() == 7
                || response.getErrorCode() == 8) {
            // 上报成功
            CacheManager.put(CacheKeys.reportInstallCallSuccessfulKey, Boolean.TRUE);
            InstallInfoBean bean = InstallReferrerHelper.getCachedInstallInfo();
            // The cached cnl is overwritten only when the server returned a non-empty value.
            if (bean != null && response.getResult() != null
                    && !TextUtils.isEmpty(response.getResult().getCnl())) {
                bean.setCnl(response.getResult().getCnl());
                InstallReferrerHelper.cacheInstallInfo(bean);
            }

            if (callBack != null) {
                callBack.onInstallReported();
            }
        }
        // Cleared whatever the outcome, letting a failed report be retried.
        inProgress = false;
    }

    /**
     * bean must be non-null because its getters are called directly. The flag is written first,
     * before any logging. Only the truncated source, medium and campaign reach logCampaign.
     */
    public static void reportInstallInfo(@NonNull Context context, InstallInfoBean bean) {
        // 在上报发送后，能上报接收到，设置标志位
        CacheManager.put(CacheKeys.hasReportInstallInfoKey, Boolean.TRUE);
        Bundle param = new Bundle();
        String source = truncate(bean.getUtmSource());
        String medium = truncate(bean.getUtmMedium());
        String campaign = truncate(bean.getUtmCampaign());

        param.putString(ReportKeys.SOURCE, source);
        param.putString(ReportKeys.CNL, truncate(bean.getCnl()));
        param.putString(ReportKeys.MEDIUM, medium);
        param.putString(ReportKeys.CAMPAIGN, campaign);
        param.putString(ReportKeys.CONTENT, truncate(bean.getUtmContent()));
        param.putString(ReportKeys.INFO_SOURCE, truncate(bean.getInfoSource()));
        param.putString(ReportKeys.CREATIVE_ID, truncate(bean.getUtmCreativeId()));
        param.putString(ReportKeys.COUNTRY, truncate(bean.getUtmCountry()));
        AnalyticsReporter.logCampaign(context, source, medium, campaign);
    }

    /**
     * Bundle keys used by reportInstallInfo for the truncated attribution fields.
     */
    public static class ReportKeys {
        public static final String SOURCE = "ud_utm_source";
        public static final String MEDIUM = "ud_utm_medium";
        public static final String CAMPAIGN = "ud_utm_campaign";
        public static final String CONTENT = "ud_utm_content";
        public static final String INFO_SOURCE = "ud_utm_info_source";
        public static final String CREATIVE_ID = "ud_utm_creative_id";
        public static final String COUNTRY = "ud_utm_country";
        public static final String CNL = "ud_cnl";
    }
}
