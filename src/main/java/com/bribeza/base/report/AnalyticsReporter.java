/*
 * Sends device, attribution and user data to Firebase Analytics as user properties and events, and
 * works out the day count since install from a cached first-open timestamp. logFirstOpen sets the
 * device properties and then calls logServerFirstOpen, which posts to the server and records the
 * server's first-open time from the asynchronous callback. The static methods share no fields;
 * they reach Firebase through its per-context singleton and read the install time from
 * CacheManager.
 */
package com.bribeza.base.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;
import com.bribeza.base.cache.CacheKeys;
import com.bribeza.base.cache.CacheManager;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.network.BaseRequest;
import com.bribeza.base.network.RequestManager;
import com.bribeza.base.network.constants.Api;
import com.bribeza.base.task.OnCompleteListener;
import com.bribeza.base.task.Task;
import com.bribeza.base.util.DeviceUtil;

import plodder.FirstOpenResponse;

import java.util.Calendar;

public class AnalyticsReporter {

    public static void logFirstOpen(Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty("did", DeviceUtil.getDeviceId(context));
        analytics.setUserProperty("mcc", DeviceUtil.getMcc(context));
        analytics.setUserProperty("mnc", DeviceUtil.getMnc(context));
        analytics.setUserProperty("lang", DeviceUtil.getLanguage(context));
        analytics.setUserProperty("cv", AppUtils.getAppVersionName());
        // Taken from the device clock, so it can differ from server_first_open_time, which is set
        // later from the server response.
        analytics.setUserProperty("ud_first_open_time", String.valueOf(System.currentTimeMillis()));

        logServerFirstOpen();
    }

    public static void logServerFirstOpen() {
        // Sends an empty BaseRequest; the callback sets the property only when the task succeeded
        // and returned a result, and on failure nothing is recorded.
        RequestManager.getInstance().postEncryptedB(Api.INSTANCE.getFIRST_OPEN(), new BaseRequest(), FirstOpenResponse.class, new OnCompleteListener<FirstOpenResponse>() {
            @Override
            public void onComplete(@NonNull Task<FirstOpenResponse> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    // Uses the application context because this method receives no context and the
                    // callback runs after the request completes.
                    FirebaseAnalytics.getInstance(BaseApplication.Companion.getAppContext()).setUserProperty("server_first_open_time",
                            String.valueOf(task.getResult().getFirstOpenTime()));
                }
            }
        });
    }

    public static void logUtmParams(Context context, InstallInfoBean infoBean) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // A null bean sets no properties; each value goes through truncateParam before it is
        // stored.
        if (infoBean != null) {
            analytics.setUserProperty("utm_source", truncateParam(infoBean.getUtmSource()));//渠道来源
            analytics.setUserProperty("utm_campaign", truncateParam(infoBean.getUtmCampaign()));//后台创建的推广id
            analytics.setUserProperty("utm_campaign_name", truncateParam(infoBean.getUtmCampaignName()));
            analytics.setUserProperty("utm_content", truncateParam(infoBean.getUtmContent()));
            analytics.setUserProperty("utm_medium", truncateParam(infoBean.getUtmMedium()));//媒介
            analytics.setUserProperty("utm_medium_name", truncateParam(infoBean.getUtmMediumName()));
            analytics.setUserProperty("utm_creative_id", truncateParam(infoBean.getUtmCreativeId()));
            analytics.setUserProperty("utm_creative_name", truncateParam(infoBean.getUtmCreativeName()));
        }

    }

    /**
     * Install day counts as day 1 and each later calendar day adds one. Example: installed on day
     * D at 15:00, so startOfNextDay is D+1 00:00. At D+1 10:00, 10h/24h gives 0, plus 1 is 1, and
     * since it is not the same day the result is 2. At D+2 10:00, 34h/24h gives 1, giving 3. With
     * no cached timestamp the result is 1.
     */
    public static int getInstallDays() {
        long installTime = CacheManager.getLong(CacheKeys.firstOpenTsKey, -1L);
        if (installTime == -1) {
            return 1;
        }
        long currentTime = System.currentTimeMillis();
        // The divisions run on long and truncate toward zero, so the cast to int applies to a
        // whole-day count.
        int installDays = (int) ((currentTime - startOfNextDay(installTime)) / 24 / 60 / 60 / 1000) + 1;
        // On the install day itself, current time is before the next midnight, so the difference
        // is negative but under one day, truncates to 0, and installDays is already 1.
        boolean isSameDay = TimeUtils.isToday(installTime);
        return isSameDay ? installDays : installDays + 1;
    }

    /**
     * The user id is set only when a user with a non-empty uid exists; otherwise the previous
     * Firebase user id is left as it was.
     */
    public static void setUserId(Context context) {
        User user = BaseAuthManager.Companion.currentUser();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        if (null != user && !TextUtils.isEmpty(user.getUid())) {
            analytics.setUserId(user.getUid());
        }
    }

    private static Calendar nextDay(Calendar cl) {
        // Changes the passed calendar in place; the default lenient Calendar rolls past year end,
        // so Dec 31 becomes Jan 1 of the next year.
        cl.set(Calendar.DAY_OF_YEAR, cl.get(Calendar.DAY_OF_YEAR) + 1);
        return cl;
    }

    // Midnight at the start of the day after the given timestamp.
    private static long startOfNextDay(long currentDayTs) {
        // Uses the default time zone, so day boundaries follow local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDayTs);

        calendar = nextDay(calendar);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Null or empty input is returned unchanged; longer than 35 characters is cut to the first 34,
     * so a 40-character value becomes 34 and a 35-character value is kept.
     */
    private static String truncateParam(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.length() > 35) {
            return str.substring(0, 34);
        }
        return str;
    }


    public static void logEvent(Context context, String event, Bundle param) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.logEvent(event, param);
    }

    /**
     * Log analytics campaign details.
     *
     * @param context Application context.
     * @param source  User acquisition source.
     * @param medium  User acquisition medium.
     * @param name    User acquisition campaign name.
     */
    public static void logCampaign(Context context, String source, String medium, String name) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("campaign", name);
        bundle.putString("medium", medium);
        bundle.putString("source", source);
        // The values are logged as given, without truncation.
        analytics.logEvent("campaign_details", bundle);
    }

}
