/*
 * Routes incoming Firebase push messages first to Iterable and then to the Expo notification
 * service. A message that Iterable claims goes no further, and any other message is passed to the
 * Expo parent. On a token refresh, Iterable is told to refresh and the new token is handed to
 * Expo.
 */
package com.dorrador.app

import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import expo.modules.notifications.service.ExpoFirebaseMessagingService
import timber.log.Timber

class LivelyFCMListenerService : ExpoFirebaseMessagingService() {
    override fun onDeletedMessages() { super.onDeletedMessages() }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any throwable from either handler is logged and swallowed, so one bad message cannot
        // crash the messaging service.
        try {
            if (IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)) {
                Timber.i("FCM message handled by Iterable.")
            } else {
                Timber.i("FCM message is not from Iterable, forwarding to Expo.")
                super.onMessageReceived(remoteMessage)
            }
         }
        catch (e: Throwable) {
            Timber.e(e, "Error handling FCM message.")
        }
    }
    override fun onNewToken(token: String) { IterableFirebaseMessagingService.handleTokenRefresh(); super.onNewToken(token) }
}
