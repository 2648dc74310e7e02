/*
 * Sends ad revenue and action events to AppsFlyer and adds install and connection fields to
 * analytics Bundles. reportAdRevenue goes to logAdRevenue, which maps the Bundle's ad_format to an
 * AppsFlyer ad type, forwards the whole Bundle as an adrevenue event through logRevenueEvent, then
 * logs the AdValue through AppsFlyerAdRevenue. addInstallParams and addHelperParams enrich the
 * impression Bundle built in AdImpressionReporter; truncate and getNetworkType stand alone.
 */
package com.telsavio.telsavio.ad.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdValue;
import com.bribeza.base.installl.bean.ForTelsavioInstallInfoBean;
import com.telsavio.telsavio.constants.AdEventConstants;
import com.telsavio.telsavio.helper.SsInfo;
import com.telsavio.telsavio.server.InstallInfoServer;
import com.telsavio.telsavio.util.CountryUtil;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdReportHelper {

    public static String sessionId = "";
    public static String userId = "";
    public static String installSource = "";
    public static boolean reportEnabled = false;

    /**
     * extraBundle is handed on unchecked; logAdRevenue reads ad_format and ad_unit_id from it.
     */
    public static void reportAdRevenue(@NonNull final Context context, @NonNull AdValue value, String adCode, Bundle extraBundle) {
        AdReportHelper.logAdRevenue(context, value, adCode, extraBundle);
    }

    /**
     * The Bundle is turned into a map by EventHelper and nested under callback_event_params of an
     * adrevenue event, sent with the application context of the given one.
     */
    public static void logRevenueEvent(Context context, Bundle bundle) {
        String eventName = "adrevenue";
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("callback_event_params", EventHelper.INSTANCE.toMap(bundle));
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, eventValues);
    }

    public static void addHelperParams(Bundle bundle) {
        if (bundle == null) return;
        // Nothing is added unless the helper flag SsInfo.connected is true.
        if (!SsInfo.connected) return;

        bundle.putString(AdEventConstants.SsKeys.KEY_SS_IP, SsInfo.ip);
        bundle.putString(AdEventConstants.SsKeys.KEY_SS_PORT, SsInfo.port);
        bundle.putString(AdEventConstants.SsKeys.KEY_SS_WEIGHT, SsInfo.weight);
        bundle.putString(AdEventConstants.SsKeys.KEY_SS_REGION, SsInfo.region);
        bundle.putString(AdEventConstants.SsKeys.KEY_SS_CITY, SsInfo.city);
        bundle.putString(AdEventConstants.SsKeys.KEY_SS_ISP, SsInfo.isp);
        bundle.putString(AdEventConstants.SsKeys.KEY_SS_CONN_TYPE, SsInfo.connType);
    }
    /**
     * Null or empty text is returned unchanged; longer text is cut to its first 100 characters, so
     * a 150-character message keeps characters 0 to 99.
     */
    public static String truncate(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return (text.length() > 100) ? text.substring(0, 100) : text;
    }

    public static void addInstallParams(Bundle bundle) {
        if (bundle == null) return;
        // With install info all four UTM fields are set; without it only user_utm_source is set,
        // taken from getGpUtmSource.
        ForTelsavioInstallInfoBean infoBean = InstallInfoServer.getInstance().getInstallInfo();
        if (infoBean != null) {
            bundle.putString(Params.USER_UTM_SOURCE, infoBean.getUtmSource());
            bundle.putString(Params.USER_UTM_CAMPAIGN, infoBean.getUtmCampaign());
            bundle.putString(Params.USER_UTM_CAMPAIGN_NAME, infoBean.getmUtmCampaignNamem());
            bundle.putString(Params.MEDIA_SOURCE, infoBean.getmUtmMediumSource());
        } else {
            bundle.putString(Params.USER_UTM_SOURCE, InstallInfoServer.getInstance().getGpUtmSource());
        }
    }

    static class Params {
        static final String USER_UTM_SOURCE = "user_utm_source";
        static final String USER_UTM_CAMPAIGN = "user_utm_campaign";
        static final String USER_UTM_CAMPAIGN_NAME = "user_utm_campaign_name";
        static final String MEDIA_SOURCE = "user_media_source";
    }

    /**
     * Only Wi-Fi and mobile are named; any other connected type, such as ethernet, falls through
     * to "no net", as does having no connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
        }
        return "no net";
    }

    public static void logAction(Context context, String action) {
        logAdAction(context, action);
    }

    public static void logAdAction(Context context, String actionName) {
        String eventName = "adaction";
        Map<String, Object> eventValues = new HashMap<>();
        // The action name itself is the value of callback_event_params, not a map as in
        // logRevenueEvent.
        eventValues.put("callback_event_params", actionName);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, eventValues);
    }

    public static void logAdRevenue(@NonNull final Context context, @NonNull AdValue adValue, String adCode, Bundle bundle) {
        Map<String, String> additionalParam = new HashMap<>();
        additionalParam.put("country", CountryUtil.getCountryCode(context));
        // ad_unit is null when the Bundle lacks ad_unit_id.
        additionalParam.put("ad_unit", bundle.getString("ad_unit_id"));
        // ad_format must be present, or this first equals throws NullPointerException; a value
        // other than the four handled leaves ad_type unset.
        if (bundle.getString("ad_format").equals("interstitial")) {
            additionalParam.put("ad_type", AppsFlyerAdNetworkEventType.INTERSTITIAL.toString());
        } else if (bundle.getString("ad_format").equals("banner")) {
            additionalParam.put("ad_type", AppsFlyerAdNetworkEventType.BANNER.toString());
        } else if (bundle.getString("ad_format").equals("native")) {
            additionalParam.put("ad_type", AppsFlyerAdNetworkEventType.NATIVE.toString());
        } else if (bundle.getString("ad_format").equals("rewarded")) {
            additionalParam.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());
        }
        // adCode only reaches AppsFlyerAdRevenue through additionalParam; logRevenueEvent receives
        // the Bundle, not this map.
        additionalParam.put("callback_event_params", adCode);
        logRevenueEvent(context,bundle);
        // Micros are divided by 1,000,000, so 1,500,000 micros gives 1.5. The currency is the one
        // adValue reports.
        AppsFlyerAdRevenue.logAdRevenue(MediationNetwork.googleadmob.name(),
                MediationNetwork.googleadmob, Currency.getInstance(adValue.getCurrencyCode()), (double) adValue.getValueMicros() / 1000000d, additionalParam);
    }

}
