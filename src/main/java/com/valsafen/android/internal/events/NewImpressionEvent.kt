/*
 * New-impression event that serializes as [sequenceNumber, type id, eventTime, source]; its type
 * makes isImmediateEvent true.
 */
package com.valsafen.android.internal.events

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valsafen.android.api.source.SourceType

class NewImpressionEvent(
    private val source: String,
    val sourceType: SourceType?,
    eventTime: Long = System.currentTimeMillis(),
    sequenceNumber: Long = 0
) : AnalyticsEvent(
    eventType = EventType2.NEW_IMPRESSION,
    eventTime = eventTime,
    sequenceNumber = sequenceNumber
) {

    override fun serialize(): JsonElement {
        val array = JsonArray()
        array.add(sequenceNumber)
        array.add(eventType.id)
        array.add(eventTime)
        // sourceType is kept as a public property but is not written to the array.
        array.add(source)
        return array
    }
}
