/*
 * Reports playback to a Gemius stream Player as program events keyed by the current media's id.
 * attach stores the fragment and sets the app name and version on Config, falling back to AppInfo
 * when the parcelled values are null. It then gives the player a context and passes each listener,
 * with the matching fragment, media controller or next-play controller collection, to l0_2.z;
 * detach passes the same pairs to l0_2.y. Events go out through sendEvent, which needs a stored
 * fragment, so attach must come before release or volume events for anything to be sent. Only the
 * player, app name, app version and collector id survive parcelling.
 */
package com.evnorix.ottplayer.gemius

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import apputils.AppInfo

import com.gemius.sdk.Config
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player
import com.google.android.gms.internal.cast.l0_2
import com.evnorix.ottplayer.AnalyticsCollector
import com.evnorix.ottplayer.MediaController
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.OttPlayerFragment

import listeners.AdListener
import listeners.BufferListener
import listeners.ControllerListener
import listeners.PlaybackListener
import listeners.ProgressListener
import listeners.TrackListener

import kotlin.math.floor

class GemiusStreamCollector : AnalyticsCollector {
    val player: Player
    val appName: String?
    val appVersion: String?
    val collectorId: Int

    private var fragment: OttPlayerFragment? = null
    private var provider: MediaProvider? = null
    private var mediaController: MediaController? = null

    private var state: Int = 0

    private val bufferListener = BufferListener(this)
    private val progressListener = ProgressListener(this)
    private val playbackListener = PlaybackListener(this)
    private val trackListener = TrackListener(this)
    private val controllerListener = ControllerListener(this)

    private val adListener = AdListener(this)

    /**
     * Reads fields in the order writeToParcel writes them; the player arrives as a Serializable,
     * and a null or non-Player value fails at the !!.
     */
    constructor(parcel: Parcel) : super() {
        val player = parcel.readSerializable() as? Player
        this.player = player!!
        appName = parcel.readString()
        appVersion = parcel.readString()
        collectorId = parcel.readInt()
    }

    override fun onStart() {}

    override fun onSurfaceReady(
        exoPlayer: com.google.android.exoplayer2.k_2?,
        videoSurfaceView: View
    ) {
    }

    override fun attach(fragment: OttPlayerFragment) {
        this.fragment = fragment
        provider = fragment.mediaProvider
        val context = fragment.requireContext()
        Config.setAppInfo(
            appName ?: AppInfo.getAppName(context),
            appVersion ?: AppInfo.getAppVersion(context)
        )
        this.player.setContext(fragment.requireContext())

        l0_2.z(playbackListener, fragment.playbackListeners)
        l0_2.z(bufferListener, fragment.bufferListeners)
        l0_2.z(progressListener, fragment.progressListeners)
        fragment.playerView?.mediaController?.let {
            l0_2.z(trackListener, it.trackListeners)
        }
        fragment.mediaProvider?.nextPlayController?.let {
            l0_2.z(controllerListener, it.listeners)
        }
    }

    /**
     * Each collection is looked up again from the fragment here, not from the stored provider. The
     * fragment field is not cleared, so release still finds it afterwards.
     */
    override fun detach() {
        fragment?.let {
            l0_2.y(
                playbackListener,
                it.playbackListeners
            )
        }
        fragment?.let {
            l0_2.y(
                bufferListener,
                it.bufferListeners
            )
        }
        fragment?.let {
            l0_2.y(
                progressListener,
                it.progressListeners
            )
        }
        fragment?.playerView?.mediaController?.let {
            l0_2.y(
                trackListener,
                it.trackListeners
            )
        }
        fragment?.mediaProvider?.nextPlayController?.let {
            l0_2.y(
                controllerListener,
                it.listeners
            )
        }
    }

    /**
     * Sends STOP with part id 1 and the player view's autoPlay flag, or false when there is no
     * player view.
     */
    override fun release() {
        val stopData = EventProgramData()
        stopData.setAutoPlay(fragment?.playerView?.autoPlay ?: false)
        stopData.setPartID(1)
        sendEvent(Player.EventType.STOP, stopData)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The order must mirror the parcel constructor: player, app name, app version, collector
        // id.
        parcel.writeSerializable(player)
        parcel.writeString(appName)
        parcel.writeString(appVersion)
        parcel.writeInt(collectorId)
    }

    /**
     * Identity rests on the collector id alone, so two collectors with the same id are equal
     * whatever their player or app info.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is GemiusStreamCollector && (other.collectorId == collectorId)
    }

    override fun hashCode(): Int {
        return collectorId
    }

    override fun toString(): String {
        return "GemiusStreamCollector()"
    }

    companion object CREATOR : Parcelable.Creator<GemiusStreamCollector> {
        override fun createFromParcel(source: Parcel): GemiusStreamCollector {
            return GemiusStreamCollector(source)
        }

        override fun newArray(size: Int): Array<GemiusStreamCollector?> {
            return arrayOfNulls(size)
        }

        init {
            Config.getSdkVersion()
        }

        fun sendVolumeEvent(
            collector: GemiusStreamCollector,
            volume: Float
        ) {
            val volumeEvent = EventProgramData()
            // Zero volume is sent as -1; any other volume becomes a whole percentage rounded down,
            // e.g. 0.456 gives floor(45.6) = 45 and 1.0 gives 100.
            volumeEvent.setVolume(if (volume == 0.0f) -1 else floor(volume * 100).toInt())
            collector.sendEvent(Player.EventType.CHANGE_VOL, volumeEvent)
        }
    }

    /**
     * Drops the event silently when there is no fragment, media provider, media info or media id.
     */
    private fun sendEvent(
        eventType: Player.EventType,
        eventData: EventProgramData
    ) {
        fragment?.let { fragment ->
            fragment.mediaProvider?.getMediaInfo()?.let {
                it.id?.let { videoId ->
                    val isLive = fragment.isLive
                    // Live streams report -1 as the time; otherwise the fragment's current
                    // position is truncated to Int.
                    val time = if (isLive) -1 else fragment.currentPosition.toInt()
                    player.programEvent(videoId, time, eventType, eventData)
                }
            }
        }
    }

}
