package net.zenvatra.novaplus.player.cra.model.parcelable

import org.threeten.bp.LocalDate

/**
 * What a play request sends beside the content: whether to go on from the saved position, the
 * profile's PIN, the birth date the user confirmed, and whether only a stored copy may play.
 */
data class RequestParameters(
    val continueWatching: Boolean = false,
    val pin: String? = null,
    val date: LocalDate? = null,
    val startOverTime: Long? = null,
    val onlyOffline: Boolean = false,
    val isTrialConfirmed: Boolean = false,
)
