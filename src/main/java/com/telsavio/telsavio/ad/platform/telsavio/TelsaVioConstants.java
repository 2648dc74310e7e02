/*
 * Holds the TelsaVio platform's shared limits, key suffixes and type codes as static fields, with
 * no methods or state beyond them.
 */
package com.telsavio.telsavio.ad.platform.telsavio;

/**
 * Only keyPushBean below is used in these files. It is the Bundle key TelsaVioAdObject.showAd writes
 * the serialized bean under.
 */
public class TelsaVioConstants {
    public static final int RETRY_LIMIT=3;
    public static final String SPLASH_SUFFIX="_splash";
    public static final String SHOW_COUNT_SUFFIX = "_show_count";
    public static final int INTERSTITIAL_TYPE = 2;
    public static final String OBSERVE_PACKAGE_INSTALL_SUFFIX = "observe_package_install_subfix";
    public static final String INTERSTITIAL_IMG_SUFFIX = "_interstitial_img";
    public static final double MIN_RATE=0.01;
    public static final double MULTIPLIER = 2.0;
    /**
     * Unlike the other fields this one is not final, so assigning it changes the Bundle key showAd
     * stores the TelsaVioSplashPushBean under, and the same value is needed to read it back.
     */
    public static String keyPushBean = "key_push_bean";
    public static final int CACHE_LIMIT = 3;
    public static final int MAX_ITEMS = 4;
    public static final String CLICK_COUNT_SUFFIX = "_click_count";
    public static final String LAST_SHOW_TIME_SUFFIX = "_last_show_time";
    public static final String NATIVE_SUFFIX = "_native";
    public static final int TIMEOUT_MS = 10000;
    public static final String INTERSTITIAL_BTN_SUFFIX = "_interstitial_btn";
    public static final int DEFAULT_TYPE = 1;
    public static final int DEFAULT_ID = 1;
    public static final int ALT_TYPE = 2;
}
