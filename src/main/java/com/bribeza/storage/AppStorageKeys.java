/*
 * Extends the shared keys with per-module prefixes, each joined to a business name through
 * concatKey. The prefix decides where StorageImpl stores the value: a fileKey prefix goes to
 * FileStorage and a spKey prefix goes to SharedPreferences.
 */
package com.bribeza.storage;

import android.text.TextUtils;

import java.security.InvalidParameterException;

/**
 * 共享命名规则：[spKey|fileKey][模块名][业务名]<br>
 *     其中 spKey 表示使用SharedPreferences, fileKey 表示使用FileStorage<br>
 */
public class AppStorageKeys extends StorageKeys {
    //=======================================文件存储=======================================
    public static final String fileKey = "file_key_";
    public static final String fileKeyCloud = "file_key_cloud_";

    public static final String installFileKeyPrefix = "file_key_install_";
    //=======================================SP存储=======================================
    public static final String spKeyApp = "sp_key_app_";
    public static final String spKeyCommon = "sp_key_common_";
    /**
     * Takes the parent's value when the class initializes; a later reassignment of that non-final
     * parent field is not reflected here.
     */
    public static final String keyCommonImgCache = keyCommonImgCachePrefix; //注意：这里使用的父类

    public static final String spKeyAuth = "sp_key_auth_";
    //账户缓存
    public static final String spKeyAuthUser = "sp_key_auth_user";

    public static final String spKeyCredit = "sp_key_credit_";

    public static final String spKeyInstall = "sp_key_install_";

    public static final String spKeyInvite = "sp_key_invite_";
    public static final String spKeyCore = "sp_key_core_";

    /**
     * Joins a prefix and a sub key, e.g. (spKeyInvite, "code") gives "sp_key_invite_code"; a null
     * or empty part throws InvalidParameterException.
     */
    public static String concatKey(String primaryKey, String subKey) {
        if (TextUtils.isEmpty(primaryKey) || TextUtils.isEmpty(subKey)) {
            throw new InvalidParameterException();
        }
        return primaryKey + subKey;
    }

}
