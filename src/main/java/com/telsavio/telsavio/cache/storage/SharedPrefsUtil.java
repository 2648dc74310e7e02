/*
 * Stores string values in SharedPreferences files chosen per key, and wraps each call so failures
 * are printed and turned into false or null. Every public method goes through getPrefs, which
 * picks the file from the key.
 */
package com.telsavio.telsavio.cache.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences helper.
 */
public class SharedPrefsUtil {
    private static SharedPreferences.Editor getEditor(Context context, String key) throws Throwable {
        return getPrefs(context, key).edit();
    }

    public static <T> boolean put(Context context, String key, T value) {
        try {
            SharedPreferences.Editor editor = getEditor(context, key);
            // The value is stored through String.valueOf, so a null value is saved as the text
            // "null". commit writes synchronously and reports success.
            return editor.putString(key, String.valueOf(value)).commit();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public static boolean remove(Context context, String key) {
        try {
            SharedPreferences.Editor editor = getEditor(context, key);
            return editor.remove(key).commit();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public static boolean contains(Context context, String key) {
        try {
            SharedPreferences prefs = getPrefs(context, key);
            return prefs.contains(key);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key) {
        try {
            SharedPreferences sharedPreferences = getPrefs(context, key);
            // Callers must expect a String, since the unchecked cast is only checked where the
            // result is used.
            return (T) sharedPreferences.getString(key, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    private static SharedPreferences getPrefs(Context context, String key) throws Throwable {
        // A null context or an empty key returns null here, so the caller's next call throws and
        // its catch yields false or null.
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The file name comes from the second part of the key, if any
        String[] keys = key.split("_");

        return context.getSharedPreferences(
                keys.length > 1 ? "base_storage_" + keys[1] : "base_storage_common",
                Context.MODE_PRIVATE);
    }
}
