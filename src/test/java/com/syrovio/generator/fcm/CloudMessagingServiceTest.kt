/*
 * Checks the app's push messaging from delivery to notification and the token request. Each test
 * first calls AppProcess.start(); the second test uses its return value as the server's base URL.
 * The first two tests build a RemoteMessage from a Bundle of wire keys and hand it to a service
 * created through Robolectric. They then read the posted notification from the shadow
 * NotificationManager. The third test checks the body that RequestContent.createWithDeviceInfo
 * builds for a token request.
 */
package com.syrovio.generator.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.google.firebase.messaging.RemoteMessage
import com.syrovio.generator.AppProcess
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message delivered to the app's messaging service becomes a notification whose tap opens
 * home.
 */
@RunWith(RobolectricTestRunner::class)
class CloudMessagingServiceTest {

    @Test
    fun messageBecomesNotificationOpeningHome() {
        AppProcess.start()
        val app = RuntimeEnvironment.getApplication()
        // a notification message as Firebase hands it over (its wire keys)
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New styles")
            putString("gcm.n.body", "Try them today")
        })
        Robolectric.buildService(CloudMessagingService::class.java).create().get().onMessageReceived(message)
        // Runs work the service posted to the main looper, so the notification is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails when no notification or more than one was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New styles", shadowOf(shown).contentTitle)
        assertEquals("Try them today", shadowOf(shown).contentText)
        // savedIntent is the Intent the notification's PendingIntent wraps; its component must be
        // HomeActivity.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun messageWhosePictureFailsToLoadStillBecomesNotification() {
        val server = AppProcess.start()
        val app = RuntimeEnvironment.getApplication()
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New styles")
            putString("gcm.n.body", "Try them today")
            putString("gcm.n.link", "$server/art/bad.png") // the stand-in has no such picture: 404
        })
        Robolectric.buildService(CloudMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Polled with waitUntil rather than read after one idle, so a notification posted only
        // after the picture request returns is still seen.
        waitUntil("the notification") { shadowOf(manager).allNotifications.isNotEmpty() }
        assertEquals("New styles", shadowOf(shadowOf(manager).allNotifications.single()).contentTitle)
    }

    @Test
    fun tokenBindRequestKeepsTheDeviceFields() {
        AppProcess.start()
        // what FcmTokenManager.registerToken sends
        val body = RequestContent.createWithDeviceInfo(BindFcmTokenRequest().apply { fcmToken = "tok" })
        // The body holds the device fields next to the token, so pkg must equal the running
        // package name while the token sits under fcm_token.
        assertEquals(AppUtils.getAppPackageName(), body["pkg"])
        assertEquals("tok", body["fcm_token"])
    }
}
