/*
 * Static network and region lookups over one stored application context. init must run first;
 * before it, isConnected answers false and getCountryCode gives an empty code.
 */
package com.telsavio.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telsavio.telsavio.util.CountryUtil;

import java.util.Collections;
import java.util.List;

/**
 * 网络与地区：init 传入应用 Context 后可用；主激励广告位只在列出的国家使用（默认不列任何国家）
 */
public class ConnectState {
    private static Context appContext;
    /**
     * An immutable empty list, so callers can read it, but adding to it throws
     * UnsupportedOperationException.
     */
    private static final List<String> countryList = Collections.emptyList();

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field never holds
        // an activity.
        appContext = context.getApplicationContext();
    }

    public static boolean isConnected() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCountryCode() {
        return appContext == null ? "" : CountryUtil.getCountryCode(appContext);
    }

    public static List<String> getCountryList() {
        return countryList;
    }
}
