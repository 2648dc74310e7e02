/*
 * Posts notifications on one high-importance channel, optionally with a large icon fetched by
 * Glide. createChannels registers that channel on Android O and later, and must run before posting
 * there, since the builder names the same id. showNotification builds the tap PendingIntent and
 * one builder. It then either posts at once or lets a Glide target post when the image loads or
 * fails. Either way, postNotification fills in the builder and calls notify.
 */
package com.syrovio.generator.base.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.notify.NotificationConstants.CHANNEL_ID_FCM
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide

object NotificationHelper {

    /**
     * Returns no groups, so createChannels registers none and the channel joins no group.
     */
    private fun channelGroups(): List<NotificationChannelGroup> {
        return listOf()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun channels(context: Context): List<NotificationChannel> {
        val arrayList: ArrayList<NotificationChannel> = ArrayList()
        // This id must match the one the builder uses in showNotification, or posts on Android O
        // and later target a missing channel.
        val notificationChannel3 = NotificationChannel(
            CHANNEL_ID_FCM,
            context.getString(R.string.notify_channel_name_fcm),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel3.setShowBadge(true)
        notificationChannel3.enableLights(true)
        notificationChannel3.enableVibration(true)
        notificationChannel3.lightColor = -0x10000
        return arrayList.apply { add(notificationChannel3) }
    }

    /**
     * 注册Notification Channel
     */
    fun createChannels(context: Context) {
        // Channel APIs exist only from Android O; on older versions nothing is registered and
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = ContextCompat.getSystemService(
                context,
                NotificationManager::class.java
            ) as NotificationManager
            mNotificationManager.createNotificationChannels(channels(context))
            mNotificationManager.createNotificationChannelGroups(channelGroups())
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(
        context: Context,
        intent: Intent?,
        imageUrl: String?,
        notificationId: Int,
        title: String?,
        subtitle: String?
    ) {
        try {
            // notificationId doubles as the request code, so each id gets its own PendingIntent,
            // and FLAG_UPDATE_CURRENT refreshes the extras of one already held for that id; from
            // Android S a mutability flag is required, and mutable is chosen.
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Whichever path posts shares this one builder, so the large icon set in
            // onResourceReady reaches postNotification.
            val builder = NotificationCompat.Builder(context, CHANNEL_ID_FCM)

            // 有图片时先加载大图，加载完成后再发通知
            val drawableTarget =
                imageUrl?.let {
                    Glide.with(context).asBitmap().load(it)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            // A failed load still posts, just without a large icon.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                postNotification(
                                    context,
                                    pendingIntent,
                                    manager,
                                    builder,
                                    notificationId,
                                    title,
                                    subtitle
                                )
                            }


                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                builder.setLargeIcon(resource)
                                postNotification(
                                    context,
                                    pendingIntent,
                                    manager,
                                    builder,
                                    notificationId,
                                    title,
                                    subtitle
                                )
                            }

                        })
                }

            if (drawableTarget == null) {
                postNotification(
                    context,
                    pendingIntent,
                    manager,
                    builder,
                    notificationId,
                    title,
                    subtitle
                )
            }

        } catch (e: Throwable) {
            // Only errors thrown while setting up are caught here; the Glide callbacks run later,
            // outside this try.
            e.printStackTrace()
        }

    }

    /**
     * Fills in the shared builder and posts it; subtitle serves as both the collapsed text and the
     * BigTextStyle body.
     */
    fun postNotification(
        context: Context,
        intent: PendingIntent,
        manager: NotificationManager,
        builder: NotificationCompat.Builder,
        notificationId: Int,
        title: String?,
        subtitle: String?
    ) {

        // PRIORITY_MAX takes effect before Android O; from O onward, the channel's IMPORTANCE_HIGH
        // rules instead.
        val notification = builder
            .setSmallIcon(R.drawable.ic_notification_small_icon)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(subtitle)
            )
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(intent)
            .build()

        // The assignment replaces whatever flags build() set rather than adding to them.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        // Posting again with the same notificationId replaces the earlier notification.
        manager.notify(notificationId, notification)
    }

}
