/*
 * Extends BaseCacheKeys with more prefixes. The "sp" prefixes route keys to SharedPreferences and
 * the "file" prefixes route them to file storage.
 */
package com.bribeza.base.cache;

import android.text.TextUtils;

import java.security.InvalidParameterException;

/**
 * Storage keys, "sp" keys for Shared Preferences and "file" keys for file storage
 */
public class CacheKeys extends BaseCacheKeys {
    public static final String commonPrefix = "sp_key_common_";

    public static final String appPrefix = "sp_key_app_";
    public static final String invitePrefix = "sp_key_invite_";
    public static final String authPrefix = "sp_key_auth_";
    public static final String creditPrefix = "sp_key_credit_";
    public static final String corePrefix = "sp_key_core_";
    public static final String installKeyPrefix = "sp_key_install_";

    /**
     * Shares the base prefix, so keys built on it sit in the same "sp_key_common_img_cache_" space
     * as appVersionCodeKey.
     */
    public static final String imgCachePrefix = commonImgCachePrefix;

    /**
     * 其他
     */
    public static final String authUserKey = authPrefix + "user";

    /**
     * file common prefix
     */
    public static final String fileKeyPrefix = "file_key_";
    public static final String cloudFilePrefix = fileKeyPrefix + "cloud_";
    /**
     * Hides the base field of the same name, though both evaluate to "file_key_install_".
     * Inherited keys such as installInfoFileKey were built from the base field.
     */
    public static final String installFileKeyPrefix = fileKeyPrefix + "install_";

    /**
     * Throws on a null or empty part instead of building a partial key, e.g.
     * joinKeys(cloudFilePrefix, "ab12") gives "file_key_cloud_ab12".
     */
    public static String joinKeys(String prefix, String md5) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(md5)) {
            throw new InvalidParameterException();
        }
        return prefix + md5;
    }

}
