package com.syrovio.generator.common

import android.app.Application

/**
 * Called by the splash screen: once per process, so a splash screen shown again does not start it
 * twice, sets up the SDKs' config, IAP, install and VIP state (AppStartup.initFallback, which the
 * cold start leaves out but its config fetches need), then runs the cold start.
 */
object AppInitializer {
    private var started = false

    fun init(application: Application) {
        if (started) return
        started = true
        AppStartup.initFallback(application)
        // the base client's tokens and hosts, as the hot start sets them: the cold start's config
        // fetches send with them
        AppStartup.configureBase()
        AppStartup.initColdStart(application)
    }
}
