/*
 * Drives a repeating count on an Android Handler. startTimer clears any earlier run, then posts
 * timerRunnable, which adds updateDuration on each run, reports the count through onTimerTick and
 * reposts itself until the count reaches totalTimeCount; it then calls onTimerFinished and stops.
 * setCanRunning(false) makes the next run return without reposting, ending the chain, and setting
 * it back to true does not repost, so only startTimer restarts ticking. The no-argument Handler
 * binds to the constructing thread's Looper, so callbacks run on that thread.
 */
package com.telsavio.telsavio.helper;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.listener.AdShowListener;
import com.bribeza.yolohttp.LogUtil;

public class AdTimer {
    private int currentTimeCount = 0;
    private Handler handler;
    private boolean running;
    private Context appContext;
    private TimerListener currentTimerListener;
    private AdShowListener mCurrentAdShowListener;
    private int totalTimeCount;
    private int updateDuration;

    public AdTimer(Context appContext) {
        this.handler = new Handler();
        this.running = false;
        this.appContext = appContext;
    }

    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtil.logDebug("adtimer","canRunning=="+running+";;mCurrentTimeCount=="+ currentTimeCount +";;mUpdateTimerDuration=="+updateDuration);
            if (!running) {
                return;
            }

            // Because startTimer seeds the count at updateDuration, reported counts run one step
            // ahead of elapsed time. With total 2000 and step 500, the runs at 500, 1000 and 1500
            // ms report 1000, 1500 and 2000. The run at 2000 ms finds 2000 not below 2000 and
            // finishes.
            if (currentTimeCount < totalTimeCount) {
                currentTimeCount += updateDuration;
                if (currentTimerListener != null) {
                    currentTimerListener.onTimerTick(appContext,currentTimeCount,mCurrentAdShowListener,AdTimer.this);
                }
                handler.postDelayed(this, updateDuration);
            } else {
                if (currentTimerListener != null) {
                    currentTimerListener.onTimerFinished(appContext,mCurrentAdShowListener);
                }
            }
        }
    };

    public interface TimerListener{
         void onTimerTick(@NonNull Context context,int timeCount,AdShowListener currentAdShowListener,AdTimer adTimer);
         void onTimerFinished(@NonNull Context context,AdShowListener currentAdShowListener);
    }

    public void startTimer(final int totalTimeCount, final int updateDuration, final TimerListener listener,final AdShowListener currentAdShowListener) {
        resetTimer();
        running = true;
        currentTimeCount = updateDuration;
        currentTimerListener = listener;
        mCurrentAdShowListener=currentAdShowListener;
        this.totalTimeCount = totalTimeCount;
        this.updateDuration = updateDuration;
        LogUtil.logDebug("adtimer","startTimer");
        handler.postDelayed(timerRunnable, updateDuration);
    }

    public void setCanRunning(boolean canRunning) {
        running = canRunning;
    }

    public void resetTimer() {
        LogUtil.logDebug("adtimer","resetTimer");
        handler.removeCallbacks(timerRunnable);
        currentTimeCount = 0;
        updateDuration = 0;
        totalTimeCount=0;
        mCurrentAdShowListener=null;
        currentTimerListener=null;
    }
}
