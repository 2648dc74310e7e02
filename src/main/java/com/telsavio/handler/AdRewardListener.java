/*
 * Reports whether a rewarded show earned its reward, with its start and end times.
 */
package com.telsavio.handler;

import android.app.Activity;

/**
 * 激励结果：是否获得奖励，展示开始与结束时间
 */
public interface AdRewardListener {
    void onRewardResult(boolean rewarded, long startTime, long endTime, Activity activity);
}
