/*
 * Declares the playback-tracking operations: flushing queued heartbeats, which returns a count
 * that the sync worker uses to decide whether to retry, and reporting product events, heartbeats,
 * views and playback.
 */
package net.zenvatra.novaplus.player.cra.model.repository

import net.zenvatra.novaplus.player.services.repository.PlaybackData
import org.json.JSONObject

interface TrackPlaybackRepository {
    suspend fun flushPendingHeartbeats(): Int
    fun trackProductEvent(productId: String, tracking: JSONObject)
    /**
     * Callbacks default to no-ops, so callers may omit them.
     */
    fun trackOnlineHeartbeat(
        playbackData: PlaybackData,
        onError: (Exception) -> Unit = {}
    )
    fun trackView(
        playbackData: PlaybackData,
        onError: (Exception) -> Unit = {},
        onSuccess: () -> Unit = {}
    )
    fun trackPlayback(playbackData: PlaybackData)
}
