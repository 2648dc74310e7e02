/*
 * Returns the base config's `tag` and `name` fields unchanged.
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

public class AdmobNativeAdConfig extends BaseNativeAdConfig {
    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getName() {
        return name;
    }
}
