/*
 * Holds the domain types for catalogue content: enums for the kind of content and how it is
 * offered, the artwork format with its wire name, a headline view over a Content, and small value
 * types passed between screens as Parcelables. Most Parcelables are generated by @Parcelize, but
 * CustomField and Stream write their parcels by hand, so their write order and read order must
 * stay in step. EpisodeInfo adapts a season to the picker's selectable item interface.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

enum class ContentType { TV_SHOW, EPISODE, MOVIE, LIVE_CHANNEL, SPORT, BONUS, TRAILER, UNKNOWN }

enum class ContentType2 { MOVIE, SHOW, EPISODE, LIVE }

/**
 * How a content is offered: free, in the subscription or rented one by one.
 */
enum class DistributionMethod { FREE, SUBSCRIPTION, RENTAL, UNKNOWN }

/**
 * The picture format of a content's artwork.
 */
enum class ContentFormat(private val value: String) {
    LANDSCAPE("landscape"),
    PORTRAIT("portrait"),
    SQUARE("square"),
    /**
     * Its value is empty, so by value only an empty string maps to it; fromValue also falls back
     * to it for anything unknown.
     */
    UNKNOWN("");

    /**
     * Returns the wire name, so "$format" gives "portrait" rather than "PORTRAIT".
     */
    override fun toString(): String = value

    companion object {
        /**
         * The comparison is exact: "square" gives SQUARE, but "Square" and null both give UNKNOWN.
         */
        fun fromValue(value: String?): ContentFormat = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

/**
 * Each property reads the wrapped content when accessed; contentType only returns type.
 */
data class Headline(val type: ContentType2, val content: Content) {
    val contentType: ContentType2 get() = type
    val imageUrl: String? get() = content.image
    val title: String get() = content.title
    val favorite: Boolean? get() = content.isFavorite

    /** Whether the content's stream can be played now; the label replaces the play button's. */
    val availability: Availability? get() = content.stream?.let { Availability(null, !it.isAvailable) }

    /**
     * The availability property always builds it with a null label. isUnavailable is the negation
     * of the stream's isAvailable, and there is no Availability when the content has no stream.
     */
    data class Availability(val label: String?, val isUnavailable: Boolean)
}

@Parcelize
data class AgeRating(val code: String, val name: String) : Parcelable

@Parcelize
data class Descriptor(val value: String) : Parcelable

@Parcelize
data class Timeshift(val startAt: ZonedDateTime, val endAt: ZonedDateTime) : Parcelable

data class CustomField(val name: String, val value: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes name, then value. createFromParcel reads them in the same order, so a new field must
     * be added to both at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomField> = object : Parcelable.Creator<CustomField> {
            // Both strings are non-null when written, so the !! calls hold for parcels written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = CustomField(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CustomField>(size)
        }
    }
}

data class Stream(
    val url: String,
    val isAvailable: Boolean,
    val type: String?,
    val drm: String?,
    val language: String?,
    val quality: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // The boolean travels as an int, 1 for true and 0 for false; on reading, any non-zero
        // value is true.
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeString(type)
        out.writeString(drm)
        out.writeString(language)
        out.writeString(quality)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stream> = object : Parcelable.Creator<Stream> {
            // Reads in writeToParcel's order: url, flag, type, drm, language, quality. Only url is
            // required to be non-null.
            override fun createFromParcel(parcel: Parcel) = Stream(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Stream>(size)
        }
    }
}

/**
 * When a content may be downloaded: from [startTime] to [endTime], both from the start of the
 * availability window.
 */
@Parcelize
data class DownloadInfo(val available: Boolean, val startTime: Duration, val endTime: Duration?) : Parcelable

/** A season of a show, as the season picker lists it. */
@Parcelize
data class EpisodeInfo(override val id: String, override val name: String, val selected: Boolean) : SelectableItem {
    /**
     * Exposes the selected flag under the interface's name.
     */
    override val isSelected get() = selected
}

/**
 * The user's favourites: categoryNames[i] names contentLists[i].
 */
data class FavoriteCategories(val categoryNames: List<String>, val contentLists: List<List<Content>>)

/**
 * Pairs any value with a selection flag; unlike EpisodeInfo, it is not Parcelable.
 */
data class SelectableItem<T>(val value: T, val isSelected: Boolean)

data class UserTrackTracking(val product: String?, val productId: String?, val mediaId: String?, val extra: Extra?) {
    data class Extra(val isTrial: Boolean?, val isTvod: Boolean?, val partner: Int?, val streamingInAdvance: Boolean?)
}

enum class VideoQuality2 { MAXIMUM, HIGH, LOW }

enum class NetworkRestriction { NONE, UNMETERED }
