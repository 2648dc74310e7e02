/* Stand-in for AppsFlyer ad revenue (com.appsflyer:adrevenue, not served): only the members the app calls; it records, sends nothing. */
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType {
    BANNER, INTERSTITIAL, NATIVE, REWARDED
}
