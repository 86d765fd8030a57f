/*
 * JSON model, decoded by a generated Moshi adapter, of a window with zoned start and end times.
 */
package net.zenvatra.novaplus.networking.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
class ApiTimeshift(val startAt: ZonedDateTime, val endAt: ZonedDateTime)
