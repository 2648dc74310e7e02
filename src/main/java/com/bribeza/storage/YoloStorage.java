/*
 * Static entry point over one StorageApi instance. init must run first; it builds a StorageImpl
 * from a StorageConfig and then initializes FileStorage. Until then, or if init failed, reads
 * return the given default or null, and writes, removes and contains return false. The typed
 * getters read through getValue and fall back to the default when nothing decodes.
 */
package com.bribeza.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class YoloStorage {

    private static StorageApi instance;

    /**
     * Any Throwable is caught and printed. If the StorageImpl constructor throws, instance keeps
     * its previous value, which is null before the first successful init.
     */
    public static void init(Context context) {
        try {
            StorageConfig builder = new StorageConfig(context);
            instance = new StorageImpl(builder);
            // Runs after instance is assigned, so when FileStorage.init throws the storage
            // instance stays set.
            com.bribeza.storage.storage.FileStorage.init(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static <T> T getValue(String key, Class valueClass) {
        if (instance == null) {
            return null;
        }
        return instance.getValue(key, valueClass);
    }

    public static <T> T get(String key, T defaultValue, Class valueClass) {
        if (instance == null) {
            return defaultValue;
        }
        return instance.get(key, defaultValue, valueClass);
    }

    public static long getLong(String key, @Nullable long defaultValue) {
        Long longValue = getValue(key, Long.class);
        return longValue == null ? defaultValue : longValue;
    }


    public static String getString(String key, @NonNull String defaultValue) {
        String result = getValue(key, String.class);
        // An empty result or the literal text "null" also yields the default.
        return TextUtils.isEmpty(result) || "null".equals(result) ? defaultValue : result;
    }

    public static Float getFloat(String key, @NonNull float defaultValue) {
        Float result = getValue(key, Float.class);
        return result == null ? defaultValue : result;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Boolean result = getValue(key, Boolean.class);
        return result == null ? defaultValue : result;
    }

    public static Double getDouble(String key, @NonNull double defaultValue) {
        Double result = getValue(key, Double.class);
        return result == null ? defaultValue : result;
    }

    public static int getInt(String key, @NonNull int defaultValue) {
        Integer result = getValue(key, Integer.class);
        return result == null ? defaultValue : result;
    }

    public static <T> boolean put(String key, @NonNull T value) {
       // Writes without encryption.
       return put(key, value, false);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean needEncrypt) {
        if (instance == null) {
            return false;
        }
        return instance.put(key, value, needEncrypt);
    }

    public static boolean remove(String key) {
        if (instance == null) {
            return false;
        }
        return instance.remove(key);
    }

    public static boolean contains(String key) {
        if (instance == null) {
            return false;
        }
        return instance.contains(key);
    }

    /**
     * Returns null unless init produced a StorageImpl; that method itself returns an empty string
     * when no encryptor exists.
     */
    public static <T> String encodeValue(T value) {
        if (!(instance instanceof StorageImpl)) {
            return null;
        }
        return ((StorageImpl)instance).encodeValue(value);
    }

    public static <T> T decode(String value, Class classValue) {
        if (!(instance instanceof StorageImpl)) {
            return null;
        }
        return ((StorageImpl)instance).decodeValue(value, classValue);
    }

}
