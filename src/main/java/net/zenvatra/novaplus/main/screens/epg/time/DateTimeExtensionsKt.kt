package net.zenvatra.novaplus.main.screens.epg.time

import org.threeten.bp.ZonedDateTime as v

/**
 * True when this time is after [other] or equal to it.
 */
internal fun v.isAtOrAfter(other: v): Boolean {
    return this.isAfter(other) || this.isEqual(other)
}
