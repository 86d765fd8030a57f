/*
 * Pairs a possibly absent playback position with the duration viewed.
 */
package net.zenvatra.novaplus.player.services.repository

import kotlin.time.Duration

data class PlaybackData(
    val position: Duration?,
    val viewed: Duration
)
