/*
 * Forwards analytics events to Firebase Analytics, with one logEvent call per tracked event.
 */
package net.zenvatra.novaplus.base.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import net.zenvatra.novaplus.domain.analytics.AnalyticsEvent
import net.zenvatra.novaplus.domain.analytics.AnalyticsEventMapper

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val analyticsEventParamsBuilder: AnalyticsEventMapper
) : AnalyticsTracker {

    override fun track(event: AnalyticsEvent) {
        // The mapper builds the parameter bundle, and the event's name becomes the Firebase event
        // name.
        val params = analyticsEventParamsBuilder.toBundle(event)
        firebaseAnalytics.logEvent(event.name, params)
    }
}
