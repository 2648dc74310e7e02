/*
 * Holds the channel id NotificationHelper posts to, and four integer type codes.
 */
package com.syrovio.generator.base.notify

object NotificationConstants {

    /**
     * 通道ID
     */
    const val CHANNEL_ID_FCM = "channel_id_fcm"

    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4
}
