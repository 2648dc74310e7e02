package com.syrovio.generator.common

import android.app.Application

/**
 * Called by the splash screen: runs the app's cold start (AppStartup.initColdStart) once per
 * process, so a splash screen shown again does not start it twice.
 */
object AppInitializer {
    private var started = false

    fun init(application: Application) {
        if (started) return
        started = true
        AppStartup.initColdStart(application)
    }
}
