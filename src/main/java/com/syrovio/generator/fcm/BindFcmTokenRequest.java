/*
 * Network request model carrying a Firebase Cloud Messaging token, which Gson serializes under the
 * JSON key "fcm_token".
 */
package com.syrovio.generator.fcm;

import com.google.gson.annotations.SerializedName;
import com.bribeza.base.network.BaseRequest;

public class BindFcmTokenRequest extends BaseRequest {

    @SerializedName("fcm_token")
    private String mFcmToken = null;

    public String getFcmToken() {
        return mFcmToken;
    }

    public void setFcmToken(String fcmToken) {
        mFcmToken = fcmToken;
    }

}
