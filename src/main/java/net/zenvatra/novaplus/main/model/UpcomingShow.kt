package net.zenvatra.novaplus.main.model

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.streams.model.PlayerStream

/**
 * A show coming soon, with the stream of its preview where it has one.
 */
data class UpcomingShow(val id: String, val content: Content, val isLive: Boolean, val previewStream: PlayerStream?) {
    val imageUrl: String get() = content.image.orEmpty()
}
