/*
 * Error event that serializes as [sequenceNumber, type id, eventTime, currentTime, error].
 */
package com.valsafen.android.internal.events

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class ErrorEvent2(
    private val error: String,
    private val currentTime: Long,
    eventTime: Long = System.currentTimeMillis(),
    sequenceNumber: Long = 0
) : AnalyticsEvent(
    eventType = EventType2.VALSAFEN_ERROR,
    eventTime = eventTime,
    sequenceNumber = sequenceNumber
) {

    override fun serialize(): JsonElement {
        val array = JsonArray()
        array.add(sequenceNumber)
        array.add(eventType.id)
        array.add(eventTime)
        // currentTime is a separate caller-supplied timestamp, written right after eventTime,
        // which defaults to construction time.
        array.add(currentTime)
        array.add(error)
        return array
    }
}
