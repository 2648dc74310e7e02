/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message goes to FcmMessageHandler.
 * Each new token is cached and then sent to the backend.
 */
package com.syrovio.generator.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class CloudMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        FcmMessageHandler.handle(remoteMessage, this)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        FcmTokenManager.saveToken(newToken)
        FcmTokenManager.registerToken(newToken)

    }

}
