/*
 * Told when an ad request goes out, with its platform type and unit id.
 */
package com.telsavio.telsavio.listener;

import android.content.Context;

/**
 * 广告请求发出监听
 */
public interface IRequestListener {
    void onAdRequest(Context context, String platformType, String adUnitId);
}
