/*
 * Logs ad impressions to Firebase Analytics through AnalyticsHelper and keeps a running ad revenue
 * total in CacheManager. reportAdImpression builds the ud_ad_impression Bundle with
 * buildImpressionBundle, logs it, and passes the micros to accumulateValue, which sends
 * uac_advalue once the stored remainder reaches 100000 micros. reportImpressionOnce is a separate
 * path that logs ad_impression and ud_ad_impression with a caller-built Bundle and skips a repeat
 * of the previous auction id kept in the static lastAuctionId.
 */
package com.telsavio.telsavio.ad.report;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.ResponseInfo;
import com.telsavio.telsavio.cache.CacheManager;

/**
 * 广告展示上报。
 * 打点内容：
 * <ul>
 *   <li>ud_ad_impression —— 每次广告展示 1 个</li>
 *   <li>uac_advalue —— 每满 0.1 美元上报 1 个</li>
 * </ul>
 */
public class AdImpressionReporter {

    static final String UD_AD_IMPRESSION_EVENT = "ud_ad_impression";
    static final String UAC_ADVALUE_EVENT = "uac_advalue";

    /** 自定义广告收益阈值（USD）：每满 0.1 美元发一次 uac_advalue */
    private static final double VALUE_THRESHOLD = 0.1;
    /** 阈值对应的 micro-USD 单位 (0.1 美元 = 100000 micros) */
    private static final long VALUE_THRESHOLD_MICROS = 100000L;

    /**
     * Persisted state for accumulateValue: the not-yet-reported remainder in micros, the lifetime
     * total in micros, and the count of uac_advalue events sent.
     */
    static final String CURRENT_VALUE_KEY =
            CacheManager.PREFIX_SP + "app_ad_current_value";
    static final String TOTAL_VALUE_KEY =
            CacheManager.PREFIX_SP + "app_ad_total_value";
    static final String VALUE_COUNT_KEY =
            CacheManager.PREFIX_SP + "app_ad_value_count";

    /**
     * 上报一次 ud_ad_impression，并累计广告收益。
     */
    public static void reportAdImpression(Context context,
                                          String adCode,
                                          String adPosition,
                                          String adUnitName,
                                          String adUnitId,
                                          long valueMicros,
                                          String adFormat,
                                          int precisionType,
                                          ResponseInfo responseInfo,
                                          String adSource) {
        Bundle bundle = buildImpressionBundle(adCode, adPosition, adUnitName,
                adUnitId, valueMicros, adFormat, precisionType, responseInfo, adSource);

        AnalyticsHelper.logEvent(context, UD_AD_IMPRESSION_EVENT, bundle);

        // This runs whether or not analytics logging is enabled, so the stored counters advance
        // even when the logEvent calls do nothing.
        accumulateValue(context, valueMicros);
    }

    /** 防重复：相同 auction_id 只上报一次 */
    public static String lastAuctionId = "";

    public static void reportImpressionOnce(Context context, String auctionId, Bundle bundle) {
        // Only the last id is remembered, so ids A, B, A log three times; a null id never matches,
        // so repeated null ids all log.
        if (lastAuctionId != null && lastAuctionId.equals(auctionId)) return;
        lastAuctionId = auctionId;

        AnalyticsHelper.logEvent(context, "ad_impression", bundle);
        AnalyticsHelper.logEvent(context, UD_AD_IMPRESSION_EVENT, bundle);
    }

    /**
     * 重置 auction_id。
     */
    public static void resetAuctionId() {
        // After a reset the next id logs even if it equals the one seen before the reset.
        lastAuctionId = "";
    }

    // ---- 价值累计 ----

    public static void accumulateValue(Context context, long valueMicros) {
        // Example: remainder 60000 and valueMicros 250000 give newValue 310000, so targetCount is
        // 3, value is about 0.3 USD, and 10000 micros stay as the new remainder.
        long oldValue = CacheManager.getLong(CURRENT_VALUE_KEY, 0L);
        long newValue = oldValue + valueMicros;

        long oldTotal = CacheManager.getLong(TOTAL_VALUE_KEY, 0L);
        long newTotal = oldTotal + valueMicros;
        // The lifetime total is saved on every call, before and regardless of the threshold check.
        CacheManager.put(TOTAL_VALUE_KEY, newTotal);

        int targetCount = (int) (newValue / VALUE_THRESHOLD_MICROS);
        if (targetCount >= 1) {
            int currentCount = CacheManager.getInt(VALUE_COUNT_KEY, 0);
            // cnt counts events, not thresholds: it rises by one per uac_advalue even when
            // targetCount is above 1.
            int increment = 1 + currentCount;

            Bundle bundle = new Bundle();
            bundle.putDouble("value", VALUE_THRESHOLD * targetCount);
            bundle.putInt("cnt", increment);
            bundle.putString("currency", "USD");
            // total_value converts the lifetime micros to dollars, so 1250000 micros becomes 1.25.
            bundle.putDouble("total_value", (double) newTotal / 1E06);

            AnalyticsHelper.logEvent(context, UAC_ADVALUE_EVENT, bundle);

            // Whole thresholds are removed and the rest carries to the next call; when no
            // threshold is reached the whole sum is stored as the remainder instead.
            long remainMicros = newValue - (targetCount * VALUE_THRESHOLD_MICROS);
            CacheManager.put(CURRENT_VALUE_KEY, remainMicros);
            CacheManager.put(VALUE_COUNT_KEY, increment);
        } else {
            CacheManager.put(CURRENT_VALUE_KEY, newValue);
        }
    }

    /** 构建 ud_ad_impression 事件 Bundle */
    public static Bundle buildImpressionBundle(String adCode,
                                                String adPosition,
                                                String adUnitName,
                                                String adUnitId,
                                                long valueMicros,
                                                String adFormat,
                                                int precisionType,
                                                ResponseInfo responseInfo,
                                                String adSource) {
        Bundle bundle = new Bundle();
        bundle.putString(Param.AD_ID, adCode);
        bundle.putString(Param.AD_PLATFORM, "telsavio");
        bundle.putString(Param.AD_SCENES, adPosition);
        if (responseInfo != null) {
            bundle.putString(Param.AD_ADAPTER, responseInfo.getMediationAdapterClassName());
        }
        bundle.putString(Param.AD_SOURCE, adSource);
        bundle.putString(Param.PRECISION, String.valueOf(precisionType));
        bundle.putString(Param.AD_FORMAT, adFormat);
        bundle.putString(Param.AD_UNIT_NAME, adUnitName);
        bundle.putString(Param.AD_UNIT_ID, adUnitId);
        bundle.putString(Param.CURRENCY, "USD");
        bundle.putDouble(Param.VALUE, (double) valueMicros / 1E06);

        // Install UTM fields and, when SsInfo.connected is set, connection fields are appended
        // after the impression fields under their own key names.
        AdReportHelper.addInstallParams(bundle);
        AdReportHelper.addHelperParams(bundle);

        return bundle;
    }

    // ---- 参数名常量 ----

    private static class Param {
        static final String AD_ID = "ad_id";
        static final String AD_PLATFORM = "ad_platform";
        static final String AD_SCENES = "ad_scenes";
        static final String AD_ADAPTER = "ad_adapter";
        static final String AD_SOURCE = "ad_source";
        static final String PRECISION = "precision";
        static final String AD_FORMAT = "ad_format";
        static final String AD_UNIT_NAME = "ad_unit_name";
        static final String AD_UNIT_ID = "ad_unit_id";
        static final String VALUE = "value";
        static final String CURRENCY = "currency";
    }
}
