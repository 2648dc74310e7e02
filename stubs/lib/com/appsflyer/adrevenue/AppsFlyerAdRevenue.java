/* Stand-in for AppsFlyer ad revenue (com.appsflyer:adrevenue, not served): only the members the app calls; it records, sends nothing. */
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    public static Map<String, String> lastParameters;

    private AppsFlyerAdRevenue() {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    Double revenue, Map<String, String> additionalParameters) {
        lastParameters = additionalParameters;
    }
}
