package com.telsavio.telsavio.ad.report;

import com.google.android.gms.ads.AdRequest;

/**
 * Load error codes reported under their own event.
 */
public enum AdErrorCode {
    KNOWN_ERROR(AdRequest.ERROR_CODE_NO_FILL);

    private final int code;

    AdErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
