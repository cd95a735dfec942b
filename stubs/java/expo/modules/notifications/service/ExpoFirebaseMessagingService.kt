// Stand-in for expo-notifications' ExpoFirebaseMessagingService: presents a received push message as a
// notification and keeps the newest push token for the JavaScript side.
package expo.modules.notifications.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Notification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class ExpoFirebaseMessagingService : FirebaseMessagingService() {
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val manager = getSystemService(NotificationManager::class.java)!!
    manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
    val notification = Notification.Builder(this, CHANNEL)
      .setSmallIcon(android.R.drawable.ic_dialog_info)
      .setContentTitle(remoteMessage.notification?.title ?: remoteMessage.data["title"])
      .setContentText(remoteMessage.notification?.body ?: remoteMessage.data["body"] ?: remoteMessage.data["message"])
      .build()
    manager.notify((remoteMessage.messageId ?: remoteMessage.data.toString()).hashCode(), notification)
  }

  /**
   * Only stores the token here, while expo-notifications hands each new token on to its registered
   * token listeners.
   */
  override fun onNewToken(token: String) { lastToken = token }

  companion object {
    private const val CHANNEL = "expo_notifications"
    @Volatile var lastToken: String? = null; private set
  }
}
