/*
 * Holds the description of one media that the player's overlays and analytics collectors read.
 * Only the id is required and every other field is nullable, so readers have to handle a missing
 * value for each one. The class is Parcelable through the parcelize plugin, so it can travel in a
 * Bundle. Because it is a plain class and not a data class, two instances with equal fields are
 * still not equal.
 */
package com.evnorix.ottplayer.model

import android.graphics.Bitmap
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Describes the media of a provider, for the controller overlays and the analytics collectors.
 */
@Parcelize
class MediaInfo(
    val id: String,
    val title: String? = null,
    val name: String? = null,
    val description: String? = null,
    val durationMs: Long? = null,
    val isLive: Boolean? = null,
    val type: Type? = null,
    val displayTitle: String? = null,
    val subtitle: String? = null,
    val showTitle: String? = null,
    val seriesName: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val episode: String? = null,
    val channel: String? = null,
    val channelNumber: Int? = null,
    val thumbnail: Bitmap? = null,
    val contentRating: Int? = null,
    val releaseDate: Date? = null,
) : Parcelable {

    /**
     * The kind of content. Since the type field is nullable, a media may have no kind at all.
     */
    enum class Type {
        MOVIE,
        SERIES,
        SEASON,
        EPISODE,
        VIDEOPART,
        LIVESTREAM,
        SIMULCAST,
        COLLECTION,
        TRAILER,
        BONUS,
        BUNDLE,
        PROMOTION
    }
}
