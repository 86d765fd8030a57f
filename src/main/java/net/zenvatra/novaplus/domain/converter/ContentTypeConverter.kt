/*
 * Maps each ContentType to the lowercase string used in the API type field and the entity type
 * column, and back again.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.ContentType

object ContentTypeConverter {
    /**
     * The when returns a value, so it must be exhaustive; a new ContentType constant will not
     * compile until it gets a string here.
     */
    fun toTypeString(contentType: ContentType): String {
        return when (contentType) {
            ContentType.TV_SHOW -> "tvshow"
            ContentType.EPISODE -> "episode"
            ContentType.MOVIE -> "movie"
            ContentType.LIVE_CHANNEL -> "livechannel"
            ContentType.SPORT -> "sport"
            ContentType.BONUS -> "bonus"
            ContentType.TRAILER -> "trailer"
            ContentType.UNKNOWN -> "unknown"
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Movie" or "" gives UNKNOWN. "unknown" reaches
     * UNKNOWN through else, so every constant survives a round trip.
     */
    fun fromTypeString(type: String): ContentType {
        return when (type) {
            "livechannel" -> ContentType.LIVE_CHANNEL
            "episode" -> ContentType.EPISODE
            "trailer" -> ContentType.TRAILER
            "tvshow" -> ContentType.TV_SHOW
            "bonus" -> ContentType.BONUS
            "movie" -> ContentType.MOVIE
            "sport" -> ContentType.SPORT
            else -> ContentType.UNKNOWN
        }
    }
}
