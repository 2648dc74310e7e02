package com.syrovio.generator

import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.syrovio.generator.base.base.AuthManager

/**
 * The app's application class.
 */
class ArtApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // the app's auth manager answers the server's auth errors (ResponseHandler)
        BaseAuthManager.installManager(AuthManager.getInstance())
    }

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
