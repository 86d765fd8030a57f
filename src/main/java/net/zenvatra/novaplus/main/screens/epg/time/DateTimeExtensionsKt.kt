package net.zenvatra.novaplus.main.screens.epg.time

import org.threeten.bp.ZonedDateTime

/**
 * True when this time is after [other] or equal to it.
 */
internal fun ZonedDateTime.isAtOrAfter(other: ZonedDateTime): Boolean {
    return this.isAfter(other) || this.isEqual(other)
}
