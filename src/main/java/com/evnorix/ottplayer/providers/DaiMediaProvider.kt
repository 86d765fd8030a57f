/*
 * Media provider for a DAI asset stream, rebuilt from a Parcel whose field order matches
 * writeToParcel. It tracks a playback window in startTimeMillis, stopTimeMillis and offsetMillis,
 * where Long.MAX_VALUE in startTimeMillis marks a stream that has not started. onAttach stores the
 * fragment and hands both observers with its event sources to l0_2, and onDetach does the reverse.
 * reload restarts the stream through the attached fragment and is triggered by reload events, by
 * becoming visible, or by seeking to 0.
 */
package com.evnorix.ottplayer.providers

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.m1_2
import com.google.android.gms.internal.cast.l0_2
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.model.MediaInfo
import extensions.PlayerExtension
import media.PlayerEvent
import media.StreamFormat
import media.StreamSource
import observers.DaiLifecycleObserver
import observers.DaiStateObserver
import java.util.Date

class DaiMediaProvider(
    parcel: Parcel
) : MediaProvider {
    val name: String = parcel.readString()!!
    /**
     * A negative ordinal maps to null and the !! then throws, so the parcel must hold a valid
     * StreamFormat ordinal.
     */
    val format: StreamFormat = parcel.readInt().let { if (it >= 0) StreamFormat.values()[it] else null }!!
    val assetKey: String = parcel.readString()!!
    val apiKey: String? = parcel.readString()
    val mediaInfo: MediaInfo = parcel.readParcelable(MediaInfo::class.java.classLoader)!!
    /**
     * The cover is not parcelled, so a provider recreated from a Parcel starts with no cover.
     */
    override var cover: Bitmap? = null
    var startTimeMillis: Long = parcel.readLong()
    var stopTimeMillis: Long = parcel.readLong()
    var offsetMillis: Long = parcel.readLong()

    var fragment: OttPlayerFragment? = null
    override var enabled = true

    override fun loadMedia(context: Context) =
        MediaProvider.LoadResult.DefaultMediaItemSpec(
            m1_2.I(StreamSource.Dai.Asset(format, assetKey, null))
        )

    override fun onMediaLoaded() { }

    override fun onAttach(fragment: OttPlayerFragment) {
        this.fragment = fragment
        l0_2.z(stateObserver, fragment.getStateEvents())
        l0_2.z(lifecycleObserver, fragment.getLifecycleEvents())

        // Only the unstarted sentinel is replaced, so a window restored from a parcel is kept when
        // the provider is attached again.
        if (startTimeMillis == Long.MAX_VALUE)
            startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Returns the same spec as loadMedia and leaves the timing fields unchanged, unlike reload.
     */
    override fun reloadMedia(context: Context) = loadMedia(context)

    override fun onPlayerEvent(event: PlayerEvent) =
        if (event is PlayerEvent.Playback.Stream.ReloadRequested) {
            reload()
            true
        } else false

    override fun onVisibilityChanged(visible: Boolean) {
        // Reloads when the player becomes visible while its fragment reports active; hiding the
        // player does nothing.
        if (visible && fragment?.isActive() == true) reload()
    }

    override fun provideMediaInfo() = mediaInfo

    // Seeking back to the start restarts the stream.
    override fun onSeek(positionMillis: Long) =
        if (positionMillis == 0L) {
            reload()
            true
        } else false

    override val playerExtension: PlayerExtension? get() = null

    // Time elapsed since the stream was (re)started, without the accumulated offset.
    override fun mapPosition(timeMillis: Long): Long? =
        startTimeMillis.takeIf { it != Long.MAX_VALUE }
            ?.let { System.currentTimeMillis() - it - offsetMillis } ?: 0L

    override val hasNextPlay: Boolean get() = false
    override val nextPlayController: NextPlayController? get() = null

    override fun isExpired(date: Date) = false

    override fun onDetach() {
        fragment?.let { l0_2.y(stateObserver, it.getStateEvents()) }
        fragment?.let { l0_2.y(lifecycleObserver, it.getLifecycleEvents()) }

        fragment = null
    }

    /**
     * Identity covers only name, format, assetKey and apiKey; mediaInfo, cover and the timing
     * fields do not affect hashCode or equals.
     */
    override fun hashCode() = ((name.hashCode() * 31 + format.hashCode()) * 31 + assetKey.hashCode()) * 31 + (apiKey?.hashCode() ?: 0)

    override fun equals(other: Any?) =
            when {
                this === other -> true
                other is DaiMediaProvider -> name == other.name && format == other.format && assetKey == other.assetKey && apiKey == other.apiKey
                else -> false
            }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(format.ordinal)
        dest.writeString(assetKey)
        dest.writeString(apiKey)
        dest.writeParcelable(mediaInfo, flags)
        // The timing window is parcelled so a recreated provider continues the same position
        // mapping.
        dest.writeLong(startTimeMillis)
        dest.writeLong(stopTimeMillis)
        dest.writeLong(offsetMillis)
    }

    // Restarts the stream and resets its timing window.
    fun reload() {
        startTimeMillis = System.currentTimeMillis()
        stopTimeMillis = Long.MAX_VALUE
        offsetMillis = 0L
        // With no fragment attached, the timing is still reset but no source is set.
        fragment?.setSources(m1_2.I(StreamSource.Dai.Asset(format, assetKey, null)))
    }

    override fun toString() = "DaiMediaProvider(name: $name, format: $format, assetKey: $assetKey, apiKey: $apiKey)"

    /**
     * These are declared after the parcel reads, so they are built once every field is set; each
     * receives this provider.
     */
    val stateObserver = DaiStateObserver(this)
    val lifecycleObserver = DaiLifecycleObserver(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DaiMediaProvider> {
            override fun createFromParcel(parcel: Parcel) = DaiMediaProvider(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DaiMediaProvider?>(size)
        }
    }
}
