package com.telsavio.telsavio.cache;

/**
 * 
 * you should define a sharedpreferences storename related to related operation
 * 
 */
public class StorageNames {

    public static final String STORAGE_PREFIX = "base_storage_";

    /**
     * storageName("common") gives "base_storage_common", equal to COMMON_STORAGE.
     */
    public static String storageName(String key) {
        return STORAGE_PREFIX + key;
    }

    public static final String COMMON_STORAGE = "base_storage_common";
}
