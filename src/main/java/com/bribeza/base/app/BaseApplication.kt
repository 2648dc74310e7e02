/*
 * Application subclass that publishes itself as a process-wide context and sends an encrypted
 * app-active request when an activity starts. It sends at most one such request in any ten-minute
 * window after a success. lastRefreshTime is the only state shared between the lifecycle callback
 * and the request callback.
 */
package com.bribeza.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.bribeza.base.network.BaseRequest
import com.bribeza.base.network.RequestManager
import com.bribeza.base.network.constants.Api

/**
 * 应用入口
 */
open class BaseApplication : Application() {
    /**
     * Epoch millis of the last successful active report; starting at 0 makes the first check pass.
     */
    private var lastRefreshTime = 0L

    private fun refreshIfStale() {
        // 10*60*1000 = 600000 ms; a start 5 minutes after a success returns here, while a start at
        // 11 minutes sends a request.
        if (System.currentTimeMillis() - lastRefreshTime < 10 * 60 * 1000L) return
        val request = BaseRequest()
        RequestManager.getInstance().postEncryptedB<Any>(Api.APP_ACTIVE, request, Any::class.java) { task ->
            if (task.isSuccessful()) {
                // Only success advances the timestamp, so a failed report is retried on the next
                // activity start.
                lastRefreshTime = System.currentTimeMillis()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so BaseApplication.appContext, which is lateinit and throws
        // until assigned, is ready for code such as BaseConfig.init's background job.
        appContext = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = refreshIfStale()
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    companion object {
        lateinit var appContext: Application
            private set
    }
}
