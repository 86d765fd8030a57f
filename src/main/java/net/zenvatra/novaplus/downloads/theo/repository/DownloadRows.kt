package net.zenvatra.novaplus.downloads.theo.repository

import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.domain.UserTrackTracking
import net.zenvatra.novaplus.streams.model.PlayerStream
import org.json.JSONObject
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/*
 * The repository's names for the columns of a download row.
 */

internal val DownloadEntity.id: String get() = contentId

internal val DownloadEntity.expiryDate: Instant? get() = expiresAt

/** How long a download may be played once its first playing started. */
internal val DownloadEntity.expiryRule: Duration? get() = offlinePlaybackDuration

internal val DownloadEntity.isFirstPlayed: Boolean? get() = played

internal fun DownloadEntity.copy(expiryDate: Instant?, isFirstPlayed: Boolean) = copy(expiresAt = expiryDate, played = isFirstPlayed)

/** The user-track data of the stream's tracking object, kept to report offline viewing. */
internal fun PlayerStream.userTrackTracking(): UserTrackTracking? = tracking?.let(::JSONObject)?.let { json ->
    UserTrackTracking(
        json.optString("product").ifEmpty { null },
        json.optString("productId").ifEmpty { null },
        json.optString("mediaId").ifEmpty { null },
        json.optJSONObject("extra")?.let { extra ->
            UserTrackTracking.Extra(
                extra.opt("is_trial") as? Boolean,
                extra.opt("is_tvod") as? Boolean,
                extra.opt("partner") as? Int,
                extra.opt("streaming_in_advance") as? Boolean,
            )
        },
    )
}
