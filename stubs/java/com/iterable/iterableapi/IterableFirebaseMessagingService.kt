// Stand-in for Iterable's IterableFirebaseMessagingService: takes the push messages that Iterable sent (their data
// carries Iterable's "itbl" metadata) and shows them as notifications; declines all others.
package com.iterable.iterableapi

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object IterableFirebaseMessagingService {
  private const val CHANNEL = "iterable_push"
  @Volatile var tokenRefreshes = 0; private set

  @JvmStatic fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean {
    val data = remoteMessage.data
    if (!data.containsKey("itbl")) return false
    val manager = context.getSystemService(NotificationManager::class.java)!!
    manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
    manager.notify(data["itbl"].hashCode(), Notification.Builder(context, CHANNEL)
      .setSmallIcon(android.R.drawable.ic_dialog_info)
      .setContentTitle(data["title"])
      .setContentText(data["body"])
      .build())
    return true
  }

  /** Iterable registers the new token with its backend on the next request. */
  @JvmStatic fun handleTokenRefresh() { tokenRefreshes++ }
}
