package com.bribeza.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Device values that every request carries.
 */
public class DeviceUtil {

    public static String getMcc(Context context) {
        String operator = networkOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = networkOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getLanguage(Context context) {
        return LocaleUtils.getLanguage(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The settings screen's name for the device id. */
    public static String getUniqueID(Context context) {
        return getDeviceId(context);
    }

    /** the advertising id; empty where no ads identifier service answers */
    public static String getGaid(Context context) {
        return "";
    }

    /** seconds since the epoch */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isRooted(Context context) {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static String networkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
