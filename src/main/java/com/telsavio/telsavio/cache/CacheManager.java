package com.telsavio.telsavio.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Manage all storage operations
 *
 */
public class CacheManager {

    /**
     * Stays null until init() builds a DefaultCache, and every accessor checks it and returns
     * false, null or defValue instead of throwing.
     */
    private static Cache cache = null;

    //prefix sp/file, do not change !!!
    public static String PREFIX_SP = "sp_";
    public static String PREFIX_FILE = "file_";

    /**
     * init cache manage
     *
     * @param context
     */
    public static void init(Context context) {
        // If building DefaultCache throws, cache stays null. A failure in FileStorage.init afterwards leaves
        // cache already set. Either way the error is only printed.
        try {
            CacheBuilder builder = new CacheBuilder(context);

            cache = new DefaultCache(builder);

            com.telsavio.telsavio.cache.storage.FileStorage.init(context);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * decode object from string
     *
     * @param str
     * @param valueClass
     * @param <T>
     * @return
     */
    public static <T> T decode(String str, Class valueClass) {
        // encode/decode are not part of the Cache interface, so they work only on a DefaultCache
        // and return null before init().
        if (!(cache instanceof DefaultCache)) {
            return null;
        }

        DefaultCache cache = (DefaultCache) CacheManager.cache;

        return cache.decode(str, valueClass);
    }

    /**
     * encode object to string
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T> String encode(T obj) {
        if (!(cache instanceof DefaultCache)) {
            return null;
        }

        DefaultCache cache = (DefaultCache) CacheManager.cache;

        return cache.encode(obj);
    }

    /**
     * Modify the content of a key, you can put data of any type
     *
     * @param key   must not be empty and must start with "sp" or "file",
     *              otherwise an IllegalArgumentException is thrown
     * @param value
     * @param <T>
     * @return
     */
    public static <T> boolean put(String key, @NonNull T value) {
        // Stores plain text; use the three-argument overload to encrypt.
        return put(key, value, false);
    }

    /**
     * @param key         must not be empty and must start with "sp" or "file",
     *                    otherwise an IllegalArgumentException is thrown
     * @param value
     * @param <T>
     * @param needEncrypt
     * @return
     */
    public static <T> boolean put(String key, @NonNull T value, boolean needEncrypt) {
        // Before init() this returns false without checking the key, so the
        // IllegalArgumentException from DefaultCache.put is not raised.
        if (cache == null) {
            return false;
        }

        return cache.put(key, value, needEncrypt);
    }

    /**
     * Fetch data from disk by a key, then it is parsed into an object, similar to shared preferences
     *
     * @param key
     * @param valueClass
     * @param <T>
     * @return if no value, return null
     */
    private static <T> T get(String key, Class valueClass) {
        if (cache == null) {
            return null;
        }

        return cache.get(key, valueClass);
    }

    /**
     * Same as the function above, but you can specify a default value
     *
     * @param key
     * @param defValue
     * @param valueClass
     * @param <T>
     * @return
     */
    public static <T> T get(String key, T defValue, Class valueClass) {
        if (cache == null) {
            return defValue;
        }

        return cache.get(key, defValue, valueClass);
    }

    /**
     * fetch int from storage
     *
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(String key, @NonNull int defValue) {
        // A null from get means no cache, a missing key, or a failed read or parse; all of these
        // give defValue.
        Integer value = CacheManager.get(key, Integer.class);
        if (value == null)
            return defValue;

        return value.intValue();
    }

    /**
     * fetch long from storage
     *
     * @param key
     * @param defValue
     * @return
     */
    public static long getLong(String key, @Nullable long defValue) {
        Long value = CacheManager.get(key, Long.class);
        if (value == null)
            return defValue;

        return value.longValue();
    }

    /**
     * fetch String from storage
     *
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(String key, @NonNull String defValue) {
        String value = CacheManager.get(key, String.class);
        // Empty strings and the literal "null" both count as missing, so neither can be read back
        // as a stored value.
        if (TextUtils.isEmpty(value) || "null".equals(value))
            return defValue;

        return value;
    }

    /**
     * fetch boolean from storage
     *
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(String key, boolean defValue) {
        Boolean value = CacheManager.get(key, Boolean.class);
        if (value == null)
            return defValue;

        return value.booleanValue();
    }

    /**
     * fetch float from storage
     *
     * @param key
     * @param defValue
     * @return
     */
    public static Float getFloat(String key, @NonNull float defValue) {
        // Never returns null: on a miss the primitive defValue is boxed.
        Float value = CacheManager.get(key, Float.class);
        if (value == null)
            return defValue;

        return value;
    }

    /**
     * fetch double from storage
     *
     * @param key
     * @param defValue
     * @return
     */
    public static Double getDouble(String key, @NonNull double defValue) {
        Double value = CacheManager.get(key, Double.class);
        if (value == null)
            return defValue;

        return value;
    }

    /**
     * to check whether a key has been saved to disk
     *
     * @param key
     * @return
     */
    public static boolean contains(String key) {
        if (cache == null) {
            return false;
        }

        // Routing by "sp"/"file" prefix happens in DefaultCache; a key with neither prefix gives
        // false.
        return cache.contains(key);
    }

    /**
     * remove key from storage
     *
     * @param key
     * @return
     */
    public static boolean remove(String key) {
        if (cache == null) {
            return false;
        }

        return cache.remove(key);
    }


}
