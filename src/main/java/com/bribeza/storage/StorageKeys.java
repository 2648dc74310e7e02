/*
 * Shared key constants. Each key's prefix decides its backend in StorageImpl: "sp" goes to
 * SharedPreferences and "file" goes to FileStorage.
 */
package com.bribeza.storage;

/**
 * 共享命名规则：[spKey|fileKey][模块名][业务名]<br>
 *     其中 spKey 表示使用SharedPreferences, fileKey 表示使用FileStorage<br>
 */
public class StorageKeys {
    public static final String SP_KEY_HOME_PREFIX = "sp_key_home_";

    /**
     * Each home key is SP_KEY_HOME_PREFIX plus a name, e.g. keyFirstOpenTs is
     * "sp_key_home_first_open_ts".
     */
    public static String keyReportInstallCallSuccessful = SP_KEY_HOME_PREFIX + "report_install_call_successful";
    public static String keyReportInstallInfoSuccessful = SP_KEY_HOME_PREFIX + "report_install_info_successful";
    public static String keyFirstOpenTs = SP_KEY_HOME_PREFIX + "first_open_ts";
    public static String keyFirstOpenDate = SP_KEY_HOME_PREFIX + "first_open_date";
    public static String keyDidReport24hRetention = SP_KEY_HOME_PREFIX + "did_report_24h_retention";
    public static String keyHasReportInstallInfo = SP_KEY_HOME_PREFIX + "has_report_install_info";
    public static String keyHomeOpenAppCount = SP_KEY_HOME_PREFIX + "open_app_count";
    public static String keyCommonImgCachePrefix = "sp_key_common_img_cache_";
    /**
     * Resolves to "sp_key_common_img_cache_app_version_code", so it is stored in
     * SharedPreferences.
     */
    public static final String keyAppVersionCode = keyCommonImgCachePrefix + "app_version_code";


    /**
     * These base_storage keys start with neither "sp" nor "file", so StorageImpl.put throws
     * IllegalArgumentException for them and its reads return null.
     */
    public static final String BASE_STORAGE_COMMON = "base_storage_common";
    public static final String BASE_STORAGE_COMMON_GAID = "base_storage_common_gaid";
    public static final String FILE_KEY_INSTALL_PREFIX = "file_key_install_";
    public static final String BASE_STORAGE_PREFIX = "base_storage_";

    /**
     * Prepends BASE_STORAGE_PREFIX, e.g. "gaid" becomes "base_storage_gaid"; a null key becomes
     * "base_storage_null" through string concatenation.
     */
    public static String baseStorageKey(String key) {
        return BASE_STORAGE_PREFIX + key;
    }

    public static final String FILE_KEY_INSTALL_INFO = "file_key_install_info";
    public static final String FILE_KEY_INSTALL_INFO_FOR_TELSAVIO = "file_key_install_info_for_telsavio";


}
