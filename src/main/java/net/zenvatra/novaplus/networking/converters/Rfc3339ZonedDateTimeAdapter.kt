/*
 * Moshi adapter that reads and writes ZonedDateTime as ISO offset date-time text, passing JSON
 * null through as null in both directions.
 */
package net.zenvatra.novaplus.networking.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * RFC 3339 date-times ("2024-05-01T20:15:00+02:00") in JSON.
 */
object Rfc3339ZonedDateTimeAdapter {

    /**
     * Text lacking an offset fails to parse and throws.
     */
    @FromJson
    fun fromJson(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }

    @ToJson
    fun toJson(value: ZonedDateTime?): String? = value?.let(::format2)

    fun format2(value: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
}
