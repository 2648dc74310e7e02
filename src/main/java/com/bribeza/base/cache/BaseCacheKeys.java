/*
 * Defines the string keys for the cache layer. Each key is a prefix joined to a name, and the
 * prefix picks the backend: CacheImpl sends keys starting with "sp" to SharedPreferences-backed
 * BaseStorage and keys starting with "file" to FileStorage. storageKey builds a key from a
 * caller-supplied hash.
 */
package com.bribeza.base.cache;

public class BaseCacheKeys {

    public static final String commonStorageName = "base_storage_common";
    public static final String commonGaidStorageName = "base_storage_common_gaid";

    /**
     * Not final, but the keys built from it, such as appVersionCodeKey, are fixed when the class
     * initializes, so reassigning it later does not change them.
     */
    public static String commonImgCachePrefix = "sp_key_common_img_cache_";


    /**
     * Starts with "sp", so every key built on it goes to BaseStorage.
     */
    public static final String homePrefix = "sp_key_home_";
    public static final String storagePrefix = "base_storage_";


    /**
     * Starts with "file", so the install keys built on it are written through FileStorage.
     */
    public static final String installFileKeyPrefix = "file_key_install_";


    /**
     * install info
     */
    public static final String installInfoFileKey = installFileKeyPrefix + "info";

    /**
     * gp referrer utm source参数值
     */
    public static final String installGpReferrerUtmSourceKey = installFileKeyPrefix + "gp_referrer_utm_source";

    /**
     * yo adx install info
     */
    public static final String installInfoForTelsavioKey = installFileKeyPrefix + "info_for_telsavio";

    /**
     * app版本号code
     */
    public static final String appVersionCodeKey = commonImgCachePrefix + "app_version_code";
    /**
     * app第一次打开的时间戳
     */
    public static String firstOpenTsKey = homePrefix + "first_open_ts";

    /**
     * app第一次打开的日期
     */
    public static String firstOpenDateKey = homePrefix + "first_open_date";


    /**
     * app累计打开次数
     */
    public static String openAppCountKey = homePrefix + "open_app_count";

    /**
     * 是否已上报InstallInfo
     */
    public static String hasReportInstallInfoKey = homePrefix + "has_report_install_info";


    /**
     * 是否已上报InstallInfo成功
     */
    public static String reportInstallInfoSuccessfulKey = homePrefix + "report_install_info_successful";

    /**
     * 是否已上报安装接口调用成功
     */
    public static String reportInstallCallSuccessfulKey = homePrefix + "report_install_call_successful";

    /**
     * 是否已上报24小时留存接口调用成功
     */
    public static String didReport24hRetentionKey = homePrefix + "did_report_24h_retention";


    /**
     * Plain concatenation with no check on the argument, so a null md5 gives "base_storage_null".
     */
    public static String storageKey(String md5) {
        return storagePrefix + md5;
    }
}
