package com.syrovio.generator

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.time.Duration

/**
 * What a device does when the app's process starts and Robolectric does not: it creates the
 * manifest's content providers (utilcode's sets up Utils, androidx.startup's runs the app's
 * initializers). The backend stand-in is started first, so that the app's hosts point at it.
 */
object AppProcess {
    /** Robolectric makes a new application for each test: the providers start once for each. */
    private var startedFor: Any? = null

    fun start(): String {
        val url = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        if (startedFor !== app) {
            startedFor = app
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

/** Runs the main looper (and so the app's coroutines) until the condition holds. */
internal fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(20)
    }
}
