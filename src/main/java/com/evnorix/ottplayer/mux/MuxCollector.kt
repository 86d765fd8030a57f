/*
 * Feeds playback analytics from a player fragment into a MuxSession. attach stores the fragment
 * and registers player and fragment listeners. startSession must come after attach, because it
 * reads the fragment's media info. It replaces any running session with a new one built from
 * customer and video metadata, subject to random sampling. detach unregisters every listener,
 * including the layout listener that startSession adds, and ends the session. The configuration is
 * Parcelable, so a collector can be recreated with the same keys, viewer id, sample rate and
 * version.
 */
package com.evnorix.ottplayer.mux

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.android.exoplayer2.k_2
import com.evnorix.ottplayer.AnalyticsCollector
import com.evnorix.ottplayer.OttPlayerFragment
import listeners.FragmentListener
import listeners.LayoutListener
import listeners.PlayerListener
import metadata.MetadataSet
import metadata.PlayerMetadata
import metadata.VideoMetadata
import monitoring.MuxSession

class MuxCollector private constructor(
    private val environmentKey: String,
    private val secondaryKey: String?,
    private val viewerId: String?,
    private val sampleRate: Float,
    private var version: Int = 0
) : AnalyticsCollector, Parcelable {
    /**
     * Null when no session is running, including after a start that was sampled out or found no
     * media info.
     */
    internal var session: MuxSession? = null
    internal var fragment: OttPlayerFragment? = null

    /**
     * Uses no secondary key and a sample rate of 1, which keeps every start because Math.random()
     * is always below 1.
     */
    constructor(environmentKey: String, viewerId: String?) :
            this(environmentKey, null, viewerId, 1f)

    /**
     * Reads the fields in the order writeToParcel writes them; a null environment key in the
     * parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt()
    )

    private val playerListener: PlayerListener = PlayerListener(this)

    private val fragmentListener: FragmentListener = FragmentListener(this)

    private val layoutListener: LayoutListener = LayoutListener(this)

    override fun release() {
    }

    override fun startSession(player: k_2?, videoSurfaceView: View) {
        // The previous session is ended before sampling, so a skipped start still leaves no
        // session behind.
        session?.end()
        session = null
        // With sampleRate 0.25, a draw of 0.6 exceeds it and returns, so roughly one start in four
        // builds a session.
        if (Math.random() > sampleRate) return

        // No session is created without an attached fragment, a provider and its media info.
        val mediaInfo = fragment?.provider?.mediaInfo ?: return
        videoSurfaceView.let { view ->
            val context = view.context

            val customerData = PlayerMetadata()
            customerData.values.put(environmentKey, "ake")
            secondaryKey?.run { customerData.values.put(this, "ypyid") }
            viewerId?.run { customerData.values.put(this, "uusid") }
            customerData.values.put("1.26.10", "pve")

            val videoData = VideoMetadata()
            (mediaInfo.title ?: mediaInfo.name)?.run { videoData.values.put(this, "vtt") }
            // A null isLive counts as not live, here and for the stream type below.
            videoData.values.put((mediaInfo.isLive == true).toString(), "visli")
            mediaInfo.duration?.run { videoData.values.put(this.toString(), "vdu") }
            mediaInfo.sourceUrl?.run { videoData.values.put(this, "vsr") }
            mediaInfo.contentType?.name?.run { videoData.values.put(this, "vctty") }
            mediaInfo.id?.run { videoData.values.put(this, "vid") }
            videoData.values.put(if (mediaInfo.isLive == true) "live" else "vod", "vsmty")

            val metadata = MetadataSet(customerData, videoData)

            val newSession = MuxSession(
                context,
                environmentKey,
                player,
                view,
                metadata
            )
            // Screen size is reported in density-independent pixels
            val displayMetrics = context.resources.displayMetrics
            // Uses the full display size, not the size of the surface view.
            val width = newSession.toDensityPixels(displayMetrics.widthPixels)
            val height = newSession.toDensityPixels(displayMetrics.heightPixels)
            newSession.screenSize.width = width
            newSession.screenSize.height = height
            newSession.playerHolder.viewTracker.playerView = view
            session = newSession
            // The layout listener goes on the fragment's root view only once a session exists;
            // detach removes it.
            fragment?.view?.addOnLayoutChangeListener(layoutListener)
        }
    }

    override fun stop() {
    }

    /**
     * Must run before startSession, which reads this fragment.
     */
    override fun attach(fragment: OttPlayerFragment) {
        this.fragment = fragment
        fragment.playerListeners.add(playerListener)
        fragment.fragmentListeners.add(fragmentListener)
    }

    override fun detach() {
        fragment?.view?.removeOnLayoutChangeListener(layoutListener)
        fragment?.fragmentListeners?.remove(fragmentListener)
        fragment?.playerListeners?.remove(playerListener)
        // Clears the session so that the next start begins with none running.
        session?.end()
        session = null
    }

    /**
     * The field order here is the contract with the Parcel constructor; changing one requires
     * changing the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(environmentKey)
        parcel.writeString(secondaryKey)
        parcel.writeString(viewerId)
        parcel.writeFloat(sampleRate)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * version is left out, so collectors that differ only in version compare equal; hashCode uses
     * the same four fields to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || null != other && other is MuxCollector &&
                other.environmentKey == environmentKey &&
                other.secondaryKey == secondaryKey &&
                other.viewerId == viewerId &&
                other.sampleRate == sampleRate
    }

    override fun hashCode(): Int {
        var result = environmentKey.hashCode()
        result = 31 * result + (secondaryKey?.hashCode() ?: 0)
        result = 31 * result + (viewerId?.hashCode() ?: 0)
        result = 31 * result + sampleRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "MuxCollector()"
    }

    /**
     * Android finds a Parcelable's creator through the static field named CREATOR, which this
     * named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<MuxCollector> {
        override fun createFromParcel(parcel: Parcel): MuxCollector {
            return MuxCollector(parcel)
        }

        override fun newArray(size: Int): Array<MuxCollector?> {
            return arrayOfNulls(size)
        }
    }
}
