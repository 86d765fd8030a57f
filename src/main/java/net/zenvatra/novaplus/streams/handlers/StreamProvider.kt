package net.zenvatra.novaplus.streams.handlers

import net.zenvatra.novaplus.streams.model.PlayerStream
import org.threeten.bp.LocalDate

/** Asks the backend for a stream, with the profile's PIN and the birth date the user confirmed. */
fun interface StreamProvider {
    suspend fun getStream(parentalPin: String?, claimedBirthDate: LocalDate?): PlayerStream
}
