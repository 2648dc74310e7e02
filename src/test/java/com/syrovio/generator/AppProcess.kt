package com.syrovio.generator

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/**
 * What a device does when the app's process starts and Robolectric does not: it creates the
 * manifest's content providers (utilcode's sets up Utils, androidx.startup's runs the app's
 * initializers). The backend stand-in is started first, so that the app's hosts point at it.
 */
object AppProcess {
    private var started = false

    fun start(): String {
        val url = StubServer.start()
        if (!started) {
            started = true
            val app = RuntimeEnvironment.getApplication()
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
            for (provider in info.providers.orEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(provider.name) as Class<ContentProvider>
                Robolectric.buildContentProvider(cls).create(provider)
            }
        }
        return url
    }
}
