package net.zenvatra.novaplus.base.utils

import org.threeten.bp.ZonedDateTime

/**
 * The current time for requests that the server checks against its own clock.
 */
class ServerTimeProvider {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
