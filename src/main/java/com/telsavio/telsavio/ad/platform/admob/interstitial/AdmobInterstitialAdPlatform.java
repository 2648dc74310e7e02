/*
 * Concrete interstitial platform that uses the base loader and returns the stored unit id and
 * type.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

public class AdmobInterstitialAdPlatform extends AdmobInterstitialPlatformBase {

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }

}
