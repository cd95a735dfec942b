/*
 * Checks that the one Firebase messaging service declared in the manifest sends each push to the
 * right notification channel. The test resolves the MESSAGING_EVENT intent against the app's own
 * package and starts LivelyFCMListenerService under Robolectric. It then feeds the service two
 * RemoteMessages and reads back what the shadowed NotificationManager posted. A message carrying
 * an "itbl" key must land on "iterable_push", and the other one on "expo_notifications".
 */
package com.dorrador.app

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivelyFCMListenerServiceTest {
    /**
     * Puts each pair into the Bundle as a string; a later pair with the same key overwrites an
     * earlier one.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    @Test
    fun theManifestsPushServiceGivesIterableItsOwnMessagesAndExpoTheOthers() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // The list must equal this single class name, so the assertion fails if any other service
        // in the package also answers the messaging action.
        assertEquals(listOf(LivelyFCMListenerService::class.java.name), declared.map { it.serviceInfo.name })
        val service = Robolectric.setupService(LivelyFCMListenerService::class.java)
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message("itbl" to "{\"campaignId\":1}", "title" to "Offer", "body" to "From Iterable"))
        service.onMessageReceived(message("title" to "Reminder", "body" to "From Expo"))

        val shown = notifications.allNotifications.map { it.extras.getString("android.title") to it.channelId }
        // Sorting by title removes any dependence on the order the shadow returns notifications
        // in: "Offer" sorts before "Reminder".
        assertEquals(listOf("Offer" to "iterable_push", "Reminder" to "expo_notifications"), shown.sortedBy { it.first })
    }
}
