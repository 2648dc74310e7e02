/*
 * Holds two remote configurations, upgrade and business, each kept in a field and in CacheManager
 * and refreshed from the server once its last successful update is more than a day old. A fetch
 * method checks the stored update time and skips the call if one is already in flight. Otherwise
 * it posts an encrypted request whose callback stores the result and a new timestamp. Getters
 * return the in-memory copy, else the cached copy, else an empty default object, so they never
 * return null.
 */
package com.syrovio.generator.base.cloud;

import androidx.annotation.NonNull;

import com.syrovio.generator.base.i18n.constants.ServerUrls;
import com.bribeza.base.cache.CacheManager;
import com.bribeza.base.network.BaseRequest;
import com.bribeza.base.network.RequestManager;
import com.bribeza.base.task.Task;

public class CloudConfigManager {
    private static final String KEY_UPGRADE_CONFIG = "file_key_cloud_app_upgrade_config";

    private static final String KEY_BUSINESS_CONFIG = "file_key_cloud_app_business_config";


    private static final String KEY_UPGRADE_CONFIG_UPDATE_TIME = "file_key_cloud_upgrade_config_update_time";
    private static final String KEY_BUSINESS_UPDATE_TIME = "file_key_cloud_app_business_update_time";

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in int arithmetic before widening to long.
     */
    public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    private UpgradeResponse upgradeConfig;
    private AppBusinessConfigResp businessConfig;

    /**
     * The response handlers clear these in-flight flags before checking the result, so once a
     * callback arrives, even for a failed request, the next fetch can send again.
     */
    private boolean upgradeRequesting = false;
    private boolean businessRequesting = false;

    /**
     * Only a successful, non-null result replaces the cache, the timestamp and the field. On
     * failure the old config stays and the timestamp is unchanged, so the next fetch still sees
     * the config as expired.
     */
    private void onUpgradeResponse(Task responseBean) {
        upgradeRequesting = false;
        if (responseBean.isSuccessful() && responseBean.getResult() != null) {
            CacheManager.put(KEY_UPGRADE_CONFIG, (UpgradeResponse) responseBean.getResult(), true);
            CacheManager.put(KEY_UPGRADE_CONFIG_UPDATE_TIME, System.currentTimeMillis());
            upgradeConfig = (UpgradeResponse) responseBean.getResult();
        }
    }

    private void onBusinessResponse(Task responseBean) {
        businessRequesting = false;
        if (responseBean.isSuccessful() && responseBean.getResult() != null) {
            CacheManager.put(KEY_BUSINESS_CONFIG, (AppBusinessConfigResp) responseBean.getResult(), true);
            CacheManager.put(KEY_BUSINESS_UPDATE_TIME, System.currentTimeMillis());
            businessConfig = (AppBusinessConfigResp) responseBean.getResult();
        }
    }


    /**
     * With no stored time, the default 0 makes the difference the whole current epoch time, so a
     * first run counts as expired. An update stored at 10:00 yesterday becomes expired just after
     * 10:00 today.
     */
    private boolean isBusinessExpired() {
        return System.currentTimeMillis() - CacheManager.getLong(KEY_BUSINESS_UPDATE_TIME, 0L) > ONE_DAY_MILLIS;
    }


    private boolean isUpgradeExpired() {
        return System.currentTimeMillis() - CacheManager.getLong(KEY_UPGRADE_CONFIG_UPDATE_TIME, 0L) > ONE_DAY_MILLIS;
    }


    public static CloudConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CloudConfigManager() {
    }

    @NonNull
    public UpgradeResponse getUpgradeConfig() {
        if (null != upgradeConfig) {
            return upgradeConfig;
        }
        // The cache is read only while the field is null. The empty fallback is also kept in the
        // field, so later calls do not reread the cache until a successful response replaces the
        // field.
        upgradeConfig = CacheManager.get(KEY_UPGRADE_CONFIG, null, UpgradeResponse.class);
        if (null == upgradeConfig) {
            upgradeConfig = new UpgradeResponse();
        }
        return upgradeConfig;
    }

    @NonNull
    public AppBusinessConfigResp getBusinessConfig() {
        if (null != businessConfig) {
            return businessConfig;
        }
        businessConfig = CacheManager.get(KEY_BUSINESS_CONFIG, null, AppBusinessConfigResp.class);
        if (null == businessConfig) {
            businessConfig = new AppBusinessConfigResp();
        }
        return businessConfig;
    }


    public void fetchUpgradeConfig() {
        if (isUpgradeExpired()) {
            if (upgradeRequesting) {
                return;
            }
            upgradeRequesting = true;
            RequestManager.getInstance().postEncryptedB(ServerUrls.INSTANCE.getUpgradeConfigUrl(), new BaseRequest(), UpgradeResponse.class, responseBean -> onUpgradeResponse(responseBean));
        }
    }

    public void fetchBusinessConfig() {
        if (isBusinessExpired()) {
            if (businessRequesting) {
                return;
            }
            businessRequesting = true;
            RequestManager.getInstance().postEncryptedB(ServerUrls.INSTANCE.getBusinessConfigUrl(), new BaseRequest(),
                    AppBusinessConfigResp.class, responseBean -> onBusinessResponse(responseBean));
        }
    }


    private static class SingletonHolder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }
}
