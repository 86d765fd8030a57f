/*
 * Describes one live stream for the player and is rebuilt from a Parcel. The superclass reads its
 * own fields first. This class then reads the name, source URL, kind ordinal, optional media info
 * and cover id, and writeToParcel must write them in that same order. The cover bitmap is not
 * parcelled: it is handed to CoverCache under "cover_" plus the cover id, and the constructor
 * looks it up again with that key.
 */
package com.evnorix.ottplayer.cra.live

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.model.MediaInfo

import media.MediaKind
import media.MediaTrack

import tracking.TrackingInfo

import util.CoverCache

class BasicCRaLiveMediaProvider(parcel: Parcel) : CRaLiveMediaProvider(parcel) {

    override val isLive: Boolean = true
    override var isEnabled: Boolean = true

    private val mediaName: String = parcel.readString()!!
    private val sourceUrl: String = parcel.readString()!!
    /**
     * A negative ordinal makes takeIf yield null, so the !! throws; an ordinal past the end of
     * MediaKind.values() throws from the array lookup instead.
     */
    private val kind: MediaKind = parcel.readInt().takeIf { it >= 0 }?.let(MediaKind.values()::get)!!

    private var mediaInfo: MediaInfo? = parcel.readParcelable(MediaInfo::class.java.classLoader)

    private val coverId: String = parcel.readString()!!

    override var cover: Bitmap? = CoverCache.load("cover_$coverId")

    /**
     * Each read builds a new one-element list from the source URL and kind.
     */
    override val tracks: List<MediaTrack>
        get() = listOf(MediaTrack.Spec(sourceUrl, kind))

    // Built lazily and cached when no media info was parcelled.
    override fun getMediaInfo(): MediaInfo = mediaInfo ?: MediaInfo(
        id = Math.abs(sourceUrl.hashCode()).toString(),
        title = mediaName,
        description = mediaName,
        additionalInfo = null,
        startTime = startTime,
        live = true,
        additionalData = null,
        contentBannerId = null,
        sectionBannerId = null,
        adMetadata = null
    ).also { mediaInfo = it }

    override fun isOffline(): Boolean = false

    override val nextPlayController: NextPlayController? = null

    override val trackingInfo: TrackingInfo? = null

    /**
     * Builds the item from mediaUri, which comes from the superclass, not from sourceUrl; the
     * display item is this same result.
     */
    override fun createItem(context: Context): MediaProvider.LoadResult =
        MediaProvider.LoadResult.DefaultMediaItemSpec(mediaUri)

    override fun createDisplayItem(context: Context): MediaProvider.LoadResult = createItem(context)

    override fun clear() = Unit

    override fun describeContents(): Int = 0

    /**
     * Equality covers name, URL, kind and startTime; hashCode leaves out startTime, so equal
     * objects still hash alike.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            other is BasicCRaLiveMediaProvider && mediaName == other.mediaName &&
            sourceUrl == other.sourceUrl && kind == other.kind && startTime == other.startTime

    override fun hashCode(): Int = (mediaName.hashCode() * 31 + sourceUrl.hashCode()) * 31 + kind.hashCode()

    override fun toString(): String = "BasicCRaLiveMediaProvider(name: $mediaName)"

    /**
     * super.writeToParcel has to run first, because the parcel constructor lets the superclass
     * read before this class reads its own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(mediaName)
        parcel.writeString(sourceUrl)
        parcel.writeInt(kind.ordinal)
        parcel.writeParcelable(mediaInfo, flags)
        parcel.writeString(coverId)
        cover?.let { CoverCache.save("cover_$coverId", it) }
    }

    companion object CREATOR : Parcelable.Creator<BasicCRaLiveMediaProvider> {
        override fun createFromParcel(source: Parcel): BasicCRaLiveMediaProvider {
            return BasicCRaLiveMediaProvider(source)
        }

        override fun newArray(size: Int): Array<BasicCRaLiveMediaProvider?> {
            return arrayOfNulls(size)
        }
    }
}
