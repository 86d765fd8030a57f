/*
 * Gson serializer that writes an AnalyticsReport as a positional JSON array of six header fields
 * followed by a nested array of serialized events.
 */
package com.valsafen.android.internal.events

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsafen.android.internal.analytics.AnalyticsReport
import java.lang.reflect.Type

class AnalyticsReportSerializer : JsonSerializer<AnalyticsReport> {
	override fun serialize(src: AnalyticsReport, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
		val array = JsonArray()
		array.add(src.reportingTime)
		array.add(src.sessionId)
		array.add(src.licenseKey)
		array.add(src.version)
		array.add(src.impressionId)
		array.add(src.mimeType)
		val eventsArray = JsonArray()
		// A null events list still yields an empty nested array, so the outer array keeps seven
		// entries.
		src.events?.forEach { eventsArray.add(it.serialize()) }
		array.add(eventsArray)
		return array
	}
}
