package com.bribeza.base.util

import android.app.Activity
import android.content.Intent

/**
 * Opens a screen from an activity, which then closes.
 */
object NavigationUtils {
    fun start(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        activity.finish()
    }
}
