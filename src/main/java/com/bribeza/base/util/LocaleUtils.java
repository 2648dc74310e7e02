package com.bribeza.base.util;

import android.content.Context;

import java.util.Locale;

/**
 * The device's language, and its country with the language ("TW_zh").
 */
public class LocaleUtils {
    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountryLanguage(Context context) {
        Locale locale = Locale.getDefault();
        return locale.getCountry() + "_" + locale.getLanguage();
    }
}
