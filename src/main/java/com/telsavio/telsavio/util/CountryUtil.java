/*
 * Picks a country code from the SIM first, then the network, then the default locale. It
 * upper-cases the code with Locale.US, so the result does not depend on the device language.
 */
package com.telsavio.telsavio.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 国家码：SIM 卡国家，其次网络国家，最后系统语言区域，大写
 */
public class CountryUtil {

    public static String getCountryCode(Context context) {
        String country = null;
        try {
            // Telephony errors are swallowed so the locale fallback still runs.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getNetworkCountryIso();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Example: a SIM country "us" gives US; with no SIM, network or locale country, the answer
        // is an empty string.
        return country == null ? "" : country.toUpperCase(Locale.US);
    }
}
