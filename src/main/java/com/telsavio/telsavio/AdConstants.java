package com.telsavio.telsavio;

import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Fixed settings of the ad library's requests.
 */
public final class AdConstants {
    /** Corner of a native ad that holds the AdChoices icon. */
    public static final int ADCHOICES_PLACEMENT = NativeAdOptions.ADCHOICES_TOP_RIGHT;

    private AdConstants() {
    }
}
