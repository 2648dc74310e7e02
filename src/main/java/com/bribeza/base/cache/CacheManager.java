/*
 * Static facade over a single CacheImpl that init creates. Every other method checks the shared
 * cache field first. Before init, or if init failed before the assignment, put, remove and
 * contains return false, and the getters return their defaults. The typed getters go through the
 * private read and map null to the caller's default, while get hands the default to CacheImpl.get.
 */
package com.bribeza.base.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribeza.storage.storage.FileStorage;

public class CacheManager {

    private static CacheInterface cache;

    /**
     * cache is assigned before FileStorage.init, so if only FileStorage.init throws, the cache is
     * still usable for "sp" keys. Any Throwable is only logged.
     */
    public static void init(Context context) {
        try {
            CacheBuilder builder = new CacheBuilder(context);
            cache = new CacheImpl(builder);
            FileStorage.init(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores unencrypted by default.
     */
    public static <T> boolean put(String key, @NonNull T value) {
        return put(key, value, false);
    }

    public static <T> boolean put(String key, @NonNull T value, boolean needEncrypt) {
        if (cache == null) {
            return false;
        }
        return cache.put(key, value, needEncrypt);
    }


    /**
     * Empty strings and the literal text "null" both count as missing and give defaultValue.
     */
    public static String getString(String key, @NonNull String defaultValue) {
        String value = null;
        value = read(key, String.class);
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * The stored value must parse as an Integer, and a parse failure returns defaultValue, since
     * CacheImpl swallows it as null.
     */
    public static int getInt(String key, @NonNull int defaultValue) {
        Integer value = read(key, Integer.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static long getLong(String key, @Nullable long defaultValue) {
        Long value = read(key, Long.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static Float getFloat(String key, @NonNull float defaultValue) {
        Float value = read(key, Float.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = read(key, Boolean.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static Double getDouble(String key, @NonNull double defaultValue) {
        Double value = read(key, Double.class);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * @param clazz        通用方法，基本数据类型不需要此参数，Integer.class, Float.class ...etc
     */

    public static <T> T get(String key, T defaultValue, Class clazz) {
        if (cache == null) {
            return defaultValue;
        }
        return cache.get(key, defaultValue, clazz);
    }

    /**
     * Private, so the typed getters share one null check before delegating.
     */
    private static <T> T read(String key, Class clazz) {
        if (cache == null) {
            return null;
        }
        return cache.read(key, clazz);
    }

    public static boolean remove(String key) {
        if (cache == null) {
            return false;
        }
        return cache.remove(key);
    }

    public static boolean contains(String key) {
        if (cache == null) {
            return false;
        }
        return cache.contains(key);
    }

    /**
     * Returns null when init has not run, while CacheImpl.serialize returns "" when the encryptor
     * is missing, so callers must handle both.
     */
    public static <T> String serialize(T value) {
        if (!(cache instanceof CacheImpl)) {
            return null;
        }
        return ((CacheImpl) cache).serialize(value);
    }

    public static <T> T deserialize(String str, Class clazz) {
        if (!(cache instanceof CacheImpl)) {
            return null;
        }
        return ((CacheImpl) cache).deserialize(str, clazz);
    }
}
