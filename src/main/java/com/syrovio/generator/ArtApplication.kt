package com.syrovio.generator

import com.bribeza.base.app.BaseApplication

/**
 * The app's application class.
 */
class ArtApplication : BaseApplication() {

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
