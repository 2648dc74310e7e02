/*
 * Static helpers that store, read, check and remove string values in private SharedPreferences.
 * Each call resolves its file through prefs, so the same key always reaches the same file.
 */
package com.bribeza.storage.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BaseStorage {

    public static <T> boolean putValue(Context context, String key, T t) {
        boolean result = false;
        try {
            // String.valueOf stores null as the text "null". commit writes synchronously and its
            // result is returned, and any exception becomes false.
            result = editor(context, key).putString(key, String.valueOf(t)).commit();
        }catch (Throwable t1) {
            t1.printStackTrace();
        }
        return result;
    }

    public static boolean remove(Context context, String key) {
        return editor(context,key).remove(key).commit();
    }

    public static boolean contains(Context context, String key) {
        return prefs(context,key).contains(key);
    }

    public static <T> T getValue(Context context, String key) {
        String t = prefs(context, key).getString(key, null);
        return (T) t;
    }

    // The preferences file is chosen by the second "_"-separated part of the key.
    private static SharedPreferences prefs(Context context, String key) {
        // A null context or empty key yields null, so the other helpers throw; only putValue
        // catches this.
        if (context == null) return null;
        if (TextUtils.isEmpty(key)) return null;

        String _key = "base_storage_common";
        // For example, user_profile_name uses base_storage_profile, while token has no underscore
        // and uses base_storage_common.
        String actions[] = key.split("_");
        if (actions.length > 1) {
            _key = actions[1];
            _key = "base_storage_" + _key;
        }

        return context.getSharedPreferences(_key, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editor(Context context, String key) {
        return prefs(context, key).edit();
    }
}
