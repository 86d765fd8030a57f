package net.zenvatra.novaplus.notifications.data

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Push topics: the user gets the notices of the contents whose topics are subscribed.
 */
class NotificationTopicsManager(private val messaging: () -> FirebaseMessaging = FirebaseMessaging::getInstance) {
    fun subscribeToTopic(id: String) {
        messaging().subscribeToTopic(id)
    }

    fun subscribe(id: String) = subscribeToTopic(id)

    fun unsubscribe(id: String) {
        messaging().unsubscribeFromTopic(id)
    }
}
