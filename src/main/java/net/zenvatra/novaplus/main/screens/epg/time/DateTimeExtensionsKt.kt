package net.zenvatra.novaplus.main.screens.epg.time

import org.threeten.bp.ZonedDateTime as v

/**
 * True when y or A holds for the pair; A is evaluated only when y is false.
 */
internal fun v.isNotEqual(other: v): Boolean {
    return this.isAfter(other) || this.isEqual(other)
}
