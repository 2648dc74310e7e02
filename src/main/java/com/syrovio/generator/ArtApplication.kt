package com.syrovio.generator

import android.app.Activity
import android.os.Bundle
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.syrovio.generator.base.base.AuthManager
import com.syrovio.generator.common.AppStartup

/**
 * The app's application class: it runs the hot start (AppStartup.initHotStart) whenever the app
 * comes back from the background; the splash screen runs the cold start (AppInitializer).
 */
class ArtApplication : BaseApplication() {

    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        // the app's auth manager answers the server's auth errors (ResponseHandler)
        BaseAuthManager.installManager(AuthManager.getInstance())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0 && wasInBackground) {
                    if (foregroundCheckEnabled) AppStartup.initHotStart(activity)
                    foregroundCheckEnabled = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) wasInBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    private var wasInBackground = false

    companion object {
        /**
         * Off while the app itself sends the user to the camera or a picker, so that coming back
         * is not taken for a return from the background.
         */
        @Volatile
        var foregroundCheckEnabled = true
            private set

        @JvmStatic
        fun setForegroundCheckEnabled(enabled: Boolean) {
            foregroundCheckEnabled = enabled
        }
    }
}
