package net.zenvatra.novaplus.streams.model

import org.threeten.bp.LocalDate

enum class VideoType { DASH, HLS, MP4 }

enum class DrmType { WIDEVINE, PLAYREADY, UNSUPPORTED }

enum class DrmKeySystem { WIDEVINE, PLAYREADY, CLEARKEY }

enum class AdsPlaylistType { VAST, VMAP }

/**
 * What the player asks the backend to play: a content, of a day for a live channel's archive,
 * live, for download or its trailer; with the profile's PIN, the birth date the user confirmed and
 * whether to go on from the saved position.
 */
data class RequestData(
    val contentId: String,
    val contentType: String? = null,
    val timestamp: LocalDate? = null,
    val isLive: Boolean? = null,
    val isDownload: Boolean? = null,
    val isTrailer: Boolean? = null,
    val pin: String? = null,
    val date: LocalDate? = null,
    val continueWatching: Boolean? = null,
    val startOverTime: Long? = null,
    val onlyOffline: Boolean? = null,
    val isTrialConfirmed: Boolean? = null,
)
