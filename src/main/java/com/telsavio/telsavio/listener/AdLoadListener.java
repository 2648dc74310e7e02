/*
 * Callbacks for the end of one ad load: the loaded object with its platform type and weight, or
 * the failure's code, message and domain.
 */
package com.telsavio.telsavio.listener;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.BaseAdObject;

/**
 * 广告加载监听
 */
public interface AdLoadListener {
    void onAdLoaded(Context context, BaseAdObject adObject, String platformType, int weight);

    void onAdLoadFailed(Context context, String platformType, String adUnitId, int errorCode, String errorInfo, String domain);
}
