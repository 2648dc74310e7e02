/*
 * Gates Firebase Analytics logging behind a static switch and counts calendar days since first
 * open from a timestamp stored in CacheManager.
 */
package com.telsavio.telsavio.ad.report;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class AnalyticsHelper {


    public static boolean analyticsEnabled = false;
    public static String firstOpenDateKey = "sp_key_home_first_open_date";

    public static void logEvent(Context context, String event, Bundle bundle) {
        // Nothing is logged while analyticsEnabled is false, its default, or when context is null.
        if (analyticsEnabled && context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    public static final String BASE_PARAMS_KEY = "base_params_cnl";
    public static int getDaysSinceFirstOpen() {
        // 如果首次打开时间不存在，就表示安装第一天
        long firstOpenMs = com.telsavio.telsavio.cache.CacheManager.getLong(firstOpenDateKey, -1L);
        if (firstOpenMs == -1) {
            return 1;
        }
        long now = System.currentTimeMillis();
        // Example with first open at 10:00 on day D: at 15:00 on D the gap to the next midnight is
        // -9h, which truncates to 0, giving 1 on the same day; at 15:00 on D+1 it is 15h, so 0+1
        // plus 1 for a different day gives 2; D+2 gives 3.
        int firstOpenToNow = (int) ((now - startOfNextDay(firstOpenMs)) / ONE_DAY_MS) + 1;
        return com.telsavio.telsavio.util.DateUtils.isSameDay(firstOpenMs, now) ? firstOpenToNow : firstOpenToNow + 1;
    }

    private static Calendar nextDay(Calendar calendar) {
        // Calendar is lenient by default, so Dec 31 plus one day rolls into Jan 1; the passed
        // calendar is changed in place.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        return calendar;
    }

    private static long startOfNextDay(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        calendar = nextDay(calendar);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;
}
