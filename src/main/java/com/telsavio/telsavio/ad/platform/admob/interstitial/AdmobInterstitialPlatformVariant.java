/*
 * Interstitial platform with the same code as AdmobInterstitialAdPlatform, loading through the
 * shared base.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

public class AdmobInterstitialPlatformVariant extends AdmobInterstitialPlatformBase {
    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }

}
