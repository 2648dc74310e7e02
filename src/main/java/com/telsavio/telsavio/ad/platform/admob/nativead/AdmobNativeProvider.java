/*
 * Concrete native-ad adapter that returns the inherited unitId and platformType fields unchanged.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

public class AdmobNativeProvider extends AdmobNativeAdapter {

    public AdmobNativeProvider() {
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public String getPlatformType() {
        return platformType;
    }
}
