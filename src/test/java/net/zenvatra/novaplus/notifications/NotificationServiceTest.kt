/*
 * Hands a push message straight to NotificationService under Robolectric and inspects the
 * notification that gets posted. The checks cover its channel, a title and text taken from the
 * message, and a tap intent for MainActivity carrying the deep link parsed from the message's
 * link. Launching that tap intent must show the linked content and select the Upcoming tab.
 */
package net.zenvatra.novaplus.notifications

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.main.MainScreenTest
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.notifications.data.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationServiceTest : MainScreenTest() {

    @Test
    fun pushShowsANotificationOnTheDefaultChannelWhoseTapOpensTheMainScreenOnTheLinkedContent() {
        // setupService creates the service and runs its onCreate before it is used.
        val service = Robolectric.setupService(NotificationService::class.java)
        service.onMessageReceived(
            RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "Coming soon")
                putString("gcm.n.body", "Summer Fair in three days")
                putString("gcm.n.link", "https://example.org/coming-soon")
            })
        )

        // single() fails if the message posted no notification or more than one.
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("news", notification.channelId)
        assertEquals("Coming soon", shadowOf(notification).contentTitle)
        assertEquals("Summer Fair in three days", shadowOf(notification).contentText)

        // savedIntent is the Intent wrapped inside the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The message's link must map to ComingSoon with no argument.
        assertEquals(DeepLink.ComingSoon(null), IntentCompat.getParcelableExtra(tap, MainActivity.EXTRA_DEEP_LINK, DeepLink::class.java))
        ActivityScenario.launch<MainActivity>(tap).use { scenario ->
            waitForText("Summer Fair")
            scenario.onActivity {
                // The linked content must also switch the bottom navigation to the Upcoming tab.
                assertEquals(R.id.Navigation_Upcoming, it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
            }
        }
    }
}
