/*
 * Base for analytics events, each fixing its own event type and serializing its own fields as
 * JSON.
 */
package com.valsafen.android.internal.events

import com.google.gson.JsonElement

abstract class AnalyticsEvent(
    val eventType: EventType2,
    val eventTime: Long = System.currentTimeMillis(),
    var sequenceNumber: Long = 0,
) {

    /**
     * True only for new-impression and invalid-license events.
     */
    val isImmediateEvent: Boolean
        get() {
            return eventType == EventType2.NEW_IMPRESSION ||
                    eventType == EventType2.VALSAFEN_INVALID_LICENSE
        }

    abstract fun serialize(): JsonElement
}
