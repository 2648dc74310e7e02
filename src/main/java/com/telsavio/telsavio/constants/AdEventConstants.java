/*
 * Groups string and int constants into nested static classes by purpose: source names, ad formats,
 * event parameter keys, click zones, event codes, and key sets for regular and splash ad units.
 * Nothing here computes. Callers compare or store these exact values, so changing a string changes
 * which stored entries or reported parameters it matches.
 */
package com.telsavio.telsavio.constants;

public class AdEventConstants {


    /**
     * TELSAVIO and IRONSOURCE have the same strings here and in AdSourceNames, so a value alone
     * doesn't tell which set it came from.
     */
    public static class SdkSourceNames {
        public static final String TELSAVIO = "telsavio";

        public static final String MOPUB = "mopub";

        public static final String IRONSOURCE = "ironsource";

    }

    /**
     * Lowercase identifiers for the network that served an ad; two of them repeat strings from
     * SdkSourceNames, as noted there.
     */
    public static class AdSourceNames {

        public static final String TELSAVIO = "telsavio";

        public static final String ADX = "adx";

        public static final String ADMOB = "admob";

        public static final String FACEBOOK = "facebook";

        public static final String IRONSOURCE = "ironsource";

        public static final String PANGLE = "pangle";

    }

    /**
     * NATIVE and NATIVE_AD both hold "native", so checking against either one matches the same
     * format value.
     */
    public static class AdFormats {
        public static final String INTERNAL_AD = "internal_ad";

        public static final String APP_OPEN = "app_open";

        public static final String BANNER = "banner";

        public static final String INTERSTITIAL = "interstitial";

        public static final String REWARDED_INTERSTITIAL = "rewarded_interstitial";

        public static final String REWARDED = "rewarded";

        public static final String NATIVE = "native";

        public static final String NATIVE_AD = "native";

    }

    /**
     * Parameter names attached to reported ad events. The values are not uniformly prefixed:
     * USER_UTM_CONTENT maps to "utm_content" without the user_ prefix its siblings carry, and
     * AD_SHOW_TIME differs from AdKeys.KEY_AD_SHOW_TIME. A parameter name therefore has to be read
     * from here rather than derived from the constant's name.
     */
    public static class AdParamKeys {
        public static final String AD_SHOW_TIME="ad_show_time";

        public static final String AD_ERROR_MSG = "ad_error_msg";
        public static final String AD_ERROR_CODE = "ad_error_code";
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_ACTION = "ad_action";
        public static final String AD_CACHE_TIME = "ad_cache_time";
        public static final String AD_RESPONSE_TIME_MS = "ad_response_time_ms";
        public static final String UTM_COUNTRY = "utm_country";
        public static final String USER_UTM_CAMPAIGN = "user_utm_campaign";
        public static final String USER_UTM_CAMPAIGN_NAME = "user_utm_campaign_name";
        public static final String USER_UTM_MEDIUM = "user_utm_medium";
        public static final String USER_UTM_CREATIVE_ID = "user_utm_creative_id";
        public static final String USER_UTM_CREATIVE_NAME = "user_utm_creative_name";
        public static final String USER_UTM_MEDIUM_NAME = "user_utm_medium_name";
        public static final String USER_UTM_SOURCE = "user_utm_source";
        public static final String USER_UTM_CONTENT = "utm_content";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String PRECISION = "precision";
        public static final String AD_ADAPTER = "ad_adapter";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String AD_UNIT_ID = "ad_unit_id";
        public static final String AD_ID = "ad_id";
        public static final String USER_MEDIA_SOURCE = "user_media_source";
        public static final String CNL = "cnl";
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_SCENES = "ad_scenes";
        public static final String UD_AD_ERROR = "ud_ad_error";
        public static final String UD_ERROR_CODE = "ud_error_code";
        public static final String UD_ERROR_MSG = "ud_error_msg";
    }

    /**
     * Click-zone values stored under KEY_AD_CLICK_ZONE are the plain integers 0, 1 and 2.
     */
    public static class ClickZone {
        public static final String KEY_AD_CLICK_ZONE = "key_ad_click_zone";
        public static final int ZONE_0 = 0;
        public static final int ZONE_1 = 1;
        public static final int ZONE_2 = 2;
    }

    /**
     * Each constant is named after its own value, so EVENT_n equals n. Declaration order is not
     * numeric and the set has gaps (10–13, 25–35, 41, 51, 60–62), so the values cannot be treated
     * as a contiguous range.
     */
    public static class EventCodes {

        public static final int EVENT_25 = 25;
        public static final int EVENT_26 = 26;
        public static final int EVENT_27 = 27;
        public static final int EVENT_28 = 28;
        public static final int EVENT_29 = 29;
        public static final int EVENT_30 = 30;
        public static final int EVENT_31 = 31;
        public static final int EVENT_34 = 34;
        public static final int EVENT_33 = 33;
        public static final int EVENT_32 = 32;
        public static final int EVENT_35 = 35;
        public static final int EVENT_10 = 10;
        public static final int EVENT_11 = 11;
        public static final int EVENT_12 = 12;
        public static final int EVENT_13 = 13;
        public static final int EVENT_61 = 61;
        public static final int EVENT_41 = 41;
        public static final int EVENT_51 = 51;
        public static final int EVENT_60 = 60;
        public static final int EVENT_62 = 62;
    }

    /**
     * KEY_AD_REWARD, KEY_AD_ACTION, KEY_PLATFORM_ID, KEY_PLATFORM_TYPE and KEY_AD_SKIP_TIME hold
     * exactly the same strings as their SplashKeys counterparts. Only the unit name,
     * EVENT_AD_TELSAVIO_UNIT versus EVENT_AD_SPLASH_UNIT, tells the two sets apart. INDEX_1 to
     * INDEX_7 equal 1 to 7.
     */
    public static class AdKeys {
        public static final String EVENT_AD_TELSAVIO_UNIT = "event_ad_telsavio_unit";
        public static final String KEY_AD_REWARD = "key_ad_reward";
        public static final String KEY_PLATFORM_ID = "key_platform_id";
        public static final String KEY_AD_ID = "key_ad_id";
        public static final String KEY_AD_ACTION = "key_ad_action";
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final String KEY_PLATFORM_TYPE = "key_platform_type";
        public static final String KEY_AD_SHOW_TIME="key_ad_show_time";
        public static final String  KEY_AD_SKIP_TIME="key_ad_skip_time";

    }

    /**
     * Counterpart of AdKeys with the same key strings apart from the unit name. It has no
     * KEY_AD_ID or KEY_AD_SHOW_TIME, and its indexes stop at 5.
     */
    public static class SplashKeys {

        public static final String EVENT_AD_SPLASH_UNIT = "event_ad_splash_unit";

        public static final String KEY_AD_REWARD = "key_ad_reward";

        public static final String KEY_AD_ACTION = "key_ad_action";
        public static final String KEY_PLATFORM_ID = "key_platform_id";

        public static final String KEY_PLATFORM_TYPE = "key_platform_type";

        public static final String KEY_AD_SKIP_TIME = "key_ad_skip_time";

        public static final int INDEX_1 = 1;


        public static final int INDEX_2 = 2;

        public static final int INDEX_3 = 3;

        public static final int INDEX_4 = 4;

        public static final int INDEX_5 = 5;

    }

    /**
     * Unlike every other group here, these fields are static but not final, so they are not
     * compile-time constants and any code can reassign them at run time.
     */
    public static class SsKeys {
        public static String KEY_SS_IP = "ss_ip";
        public static String KEY_SS_PORT = "ss_port";
        public static String KEY_SS_WEIGHT = "ss_weight";
        public static String KEY_SS_REGION = "ss_region";
        public static String KEY_SS_CITY = "ss_city";
        public static String KEY_SS_ISP = "ss_isp";
        public static String KEY_SS_CONN_TYPE = "ss_conn_type";
    }


    /**
     * Top-level strings outside the nested groups, referenced directly as AdEventConstants
     * members; the three UAC values differ only in their trailing number.
     */
    public static final String UD_AD_ACTION_REQUEST = "ud_ad_action_request";
    public static final String UD_AD_ACTION_IMPRESSION = "ud_ad_action_impression";
    public static final String UAC_INTERSTITIAL_DISPLAY_5 = "uac_interstitial_display_5";
    public static final String UAC_INTERSTITIAL_DISPLAY_6 = "uac_interstitial_display_6";
    public static final String UAC_INTERSTITIAL_DISPLAY_7 = "uac_interstitial_display_7";
}
