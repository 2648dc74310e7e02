/*
 * Supplies shared ad configuration values: a one-hour span in milliseconds, a default timer
 * duration, and string keys that all begin with CacheManager.PREFIX_SP.
 */
package com.telsavio.telsavio.constants;

import com.telsavio.telsavio.cache.CacheManager;

public class AdConfigConstants {
    /**
     * 60 * 60 is computed in int as 3600, and multiplying by 1000L widens the product to long,
     * giving 3,600,000.
     */
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;
    public static final int DEFAULT_TIMER_DURATION=2000;
    /**
     * Unlike the display keys below, this key puts an underscore after the prefix.
     */
    public static final String INFO_KEY=CacheManager.PREFIX_SP+"_info_decoded_str";
    public static final String INTERSTITIAL_DISPLAY_COUNT_KEY =CacheManager.PREFIX_SP+ "ad_interstitial_display_count";
    public static final String INTERSTITIAL_DISPLAY_5_REPORT_KEY =CacheManager.PREFIX_SP+"ad_interstitial_display_5_report";
    public static final String INTERSTITIAL_DISPLAY_6_REPORT_KEY=CacheManager.PREFIX_SP+"ad_interstitial_display_6_report";
    public static final String INTERSTITIAL_DISPLAY_7_REPORT_KEY=CacheManager.PREFIX_SP+"ad_interstitial_display_7_report";
}
