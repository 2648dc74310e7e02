/*
 * Turns one ad paid event into an ad_revenue analytics event through AnalyticsHelper, copying the
 * identifying strings into a Bundle as they are.
 */
package com.telsavio.telsavio.ad.report;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

/**
 * 广告收益上报：每个付费事件一次 ad_revenue
 */
public class AdRevenueReporter {

    public static void reportPaidEvent(String source, Context context, String unitId, String adScenes, String platformType,
                                       String adCacheId, String weight, AdValue adValue, ResponseInfo responseInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_source", source);
        bundle.putString("ad_unit_id", unitId);
        bundle.putString("ad_scenes", adScenes);
        bundle.putString("ad_platform", platformType);
        bundle.putString("ad_id", adCacheId);
        bundle.putString("ad_weight", weight);
        // When no response info is given, ad_adapter is left out of the bundle rather than stored
        // as null.
        if (responseInfo != null) {
            bundle.putString("ad_adapter", responseInfo.getMediationAdapterClassName());
        }
        bundle.putString("currency", adValue.getCurrencyCode());
        // Converts micros to currency units: 1,500,000 micros becomes 1.5.
        bundle.putDouble("value", adValue.getValueMicros() / 1E06);
        AnalyticsHelper.logEvent(context, "ad_revenue", bundle);
    }
}
