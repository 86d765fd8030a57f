/*
 * Media provider for a plain URL stream, rebuilt from a versioned Parcel and turned into a media
 * item spec with optional Widevine DRM data and a title. The cover bitmap travels outside the
 * parcel: writeToParcel saves it to BitmapStore under cover_ plus coverId, and construction loads
 * it back under the same key. mediaInfo starts as whatever was parcelled and, if still null, is
 * filled from the attached fragment in onMediaLoaded. provideMediaInfo falls back to a minimal
 * MediaInfo when it is missing.
 */
package com.evnorix.ottplayer.providers

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.m1_2
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.model.MediaInfo
import extensions.PlayerExtension
import media.PlayerEvent
import media.StreamFormat
import media.StreamSource
import parcels.readNullableBoolean
import parcels.writeNullableBoolean
import parcels.writeNullableParcelable
import util.BitmapStore
import java.util.Date
import kotlin.math.absoluteValue

class GeneralMediaProvider(
    parcel: Parcel
) : MediaProvider {
    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * above name to consume the leading int before the fields are read.
     */
    init {
        // Format version written by writeToParcel; not used when reading.
        parcel.readInt()
    }

    val name: String = parcel.readString()!!
    val url: String = parcel.readString()!!
    val format: StreamFormat = parcel.readInt().let { if (it >= 0) StreamFormat.values()[it] else null }!!
    val title: String? = parcel.readString()
    /**
     * Each flag goes through the nullable-boolean helpers, and a null value throws here.
     */
    val live: Boolean = parcel.readNullableBoolean()!!
    val offlineAvailable: Boolean = parcel.readNullableBoolean()!!
    val autoPlay: Boolean = parcel.readNullableBoolean()!!
    var mediaInfo: MediaInfo? = parcel.readParcelable(MediaInfo::class.java.classLoader)
    val drmInfo: DrmInfo? = parcel.readParcelable(DrmInfo::class.java.classLoader)
    val coverId: String = parcel.readString()!!
    /**
     * For coverId abc the key is cover_abc, the same key writeToParcel saves under.
     */
    override var cover: Bitmap? = BitmapStore.load("cover_$coverId")

    var fragment: OttPlayerFragment? = null
    override var enabled = true

    /**
     * DRM data is added only when drmInfo is present, using the Widevine scheme with its license
     * URL and token.
     */
    override fun loadMedia(context: Context) =
        MediaProvider.LoadResult.DefaultMediaItemSpec(
            m1_2.I(StreamSource.Url(url, format)),
            drmInfo?.let { MediaProvider.DrmData(MediaProvider.DrmData.Scheme.WIDEVINE, it.licenseUrl, it.token) },
            title
        )

    override fun onMediaLoaded() {
        fragment?.let {
            // Runs only while attached and only fills a missing value. It uses the absolute hash
            // of url as the id, so a url hashing to -123 gets id 123, plus the fragment's duration
            // and live state.
            if (mediaInfo == null) mediaInfo = MediaInfo(
                url.hashCode().absoluteValue.toString(),
                name,
                name,
                null,
                it.getDuration(),
                it.isLive()
            )
        }
    }

    override fun onAttach(fragment: OttPlayerFragment) { this.fragment = fragment }

    override fun reloadMedia(context: Context) = loadMedia(context)

    override fun onPlayerEvent(event: PlayerEvent) = false

    override fun onVisibilityChanged(visible: Boolean) { }

    /**
     * The fallback uses the same id scheme but omits duration and live state, and it is not stored
     * in mediaInfo.
     */
    override fun provideMediaInfo(): MediaInfo =
        mediaInfo ?: MediaInfo(url.hashCode().absoluteValue.toString(), name, name, null)

    override fun onSeek(positionMillis: Long) = false

    /**
     * Positions pass through unchanged.
     */
    override fun mapPosition(timeMillis: Long): Long? = timeMillis

    override val playerExtension: PlayerExtension? get() = null

    override val hasNextPlay: Boolean get() = false

    override val nextPlayController: NextPlayController? get() = null

    override fun isExpired(date: Date) = false

    override fun onDetach() {
        fragment = null
    }

    /**
     * mediaInfo, coverId and cover are left out, so filling mediaInfo after load does not change
     * hashCode or equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + live.hashCode()
        result = 31 * result + offlineAvailable.hashCode()
        result = 31 * result + autoPlay.hashCode()
        result = 31 * result + (drmInfo?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is GeneralMediaProvider -> false
            else -> name == other.name
                    && url == other.url
                    && format == other.format
                    && title == other.title
                    && live == other.live
                    && offlineAvailable == other.offlineAvailable
                    && autoPlay == other.autoPlay
                    && drmInfo == other.drmInfo
        }

    override fun toString() = "GeneralMediaProvider(name: $name)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Version marker that the init block consumes before any field.
        dest.writeInt(1)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeInt(format.ordinal)
        dest.writeString(title)
        dest.writeNullableBoolean(live)
        dest.writeNullableBoolean(offlineAvailable)
        dest.writeNullableBoolean(autoPlay)
        dest.writeParcelable(mediaInfo, flags)
        dest.writeNullableParcelable(drmInfo)
        dest.writeString(coverId)
        // Saving the bitmap is a side effect of parcelling and happens only when a cover is set.
        cover?.let { BitmapStore.save("cover_$coverId", it) }
    }

    /**
     * License URL and token for Widevine DRM, compared and hashed by both values.
     */
    class DrmInfo(
        val licenseUrl: String,
        val token: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(licenseUrl)
            out.writeString(token)
        }

        override fun toString() = "DrmInfo(licenseUrl=$licenseUrl, token=$token)"

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is DrmInfo -> false
                licenseUrl != other.licenseUrl -> false
                token != other.token -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            var result = licenseUrl.hashCode()
            result = 31 * result + token.hashCode()
            return result
        }

        class DrmInfoCreator : Parcelable.Creator<DrmInfo> {
            /**
             * Reads licenseUrl and then token, the order in which writeToParcel writes them; a
             * null string throws.
             */
            override fun createFromParcel(parcel: Parcel) = DrmInfo(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DrmInfo>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DrmInfo> = DrmInfoCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralMediaProvider> {
            override fun createFromParcel(parcel: Parcel) = GeneralMediaProvider(parcel)

            override fun newArray(size: Int) = arrayOfNulls<GeneralMediaProvider?>(size)
        }
    }
}
