/*
 * Turns an incoming FCM message into a local notification that opens HomeActivity. It reads the
 * title, body and optional link from the notification payload and passes them to
 * NotificationHelper. Any error on the way is reported to Crashlytics, so the messaging callback
 * does not throw.
 */
package com.syrovio.generator.fcm

import android.content.Context
import android.content.Intent
import com.syrovio.generator.base.notify.NotificationHelper
import com.syrovio.generator.module.home.HomeActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage

object FcmMessageHandler {
    fun handle(remoteMessage: RemoteMessage, context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        val ctx = context
        // 兜底：异常时上报并避免 crash
        runCatching {
            // A missing notification payload or missing fields give empty strings, so a data-only
            // message still reaches NotificationHelper with an empty title and body.
            val notificationTitle: String = remoteMessage.notification?.title ?: ""
            val notificationBody: String = remoteMessage.notification?.body ?: ""
            // This stays null when there is no notification payload or it has no link.
            val notificationLink: String? = remoteMessage.notification?.link?.normalizeScheme()?.toString()
            // 展示通知
            NotificationHelper.showNotification(ctx,intent, notificationLink, 1,notificationTitle,notificationBody)
        }.onFailure {
            // This catches errors from reading the message and from showing the notification,
            // because both run inside runCatching.
            FirebaseCrashlytics.getInstance().recordException(it)
            it.printStackTrace()
        }
    }
}
