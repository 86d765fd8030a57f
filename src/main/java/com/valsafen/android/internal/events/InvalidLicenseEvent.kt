/*
 * Invalid-license event that serializes as [sequenceNumber, type id, eventTime, error]; its type
 * makes isImmediateEvent true.
 */
package com.valsafen.android.internal.events

import com.google.gson.JsonArray
import com.google.gson.JsonElement

class InvalidLicenseEvent(
    private val error: String,
    eventTime: Long = System.currentTimeMillis(),
    sequenceNumber: Long = 0
) : AnalyticsEvent(
    eventType = EventType2.VALSAFEN_INVALID_LICENSE,
    eventTime = eventTime,
    sequenceNumber = sequenceNumber
) {

    override fun serialize(): JsonElement {
        val array = JsonArray()
        // Field order is positional, so readers of the array depend on this exact sequence.
        array.add(sequenceNumber)
        array.add(eventType.id)
        array.add(eventTime)
        array.add(error)
        return array
    }
}
