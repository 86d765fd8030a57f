/*
 * Supplies the player with an on-demand stream, delegating loading, attach, stop and destroy to a
 * non-live StreamSession and exposing that session's autoplay controller for next-play. attach
 * registers end events and a PlaybackListener in a private EventsManager and hooks its listener
 * into the fragment, and release removes each of those registrations before stopping the session.
 * startAutoplay turns the session's autoPlayNext data into a second provider and loads it through
 * the session's fragment. A parcel holds a version number, the player data, the autoStart flag and
 * the request parameters, in that order.
 */
package net.zenvatra.novaplus.player.media

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.evnorix.ottplayer.utils.extensions.writeParcelable as putParcelable
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.utils.events.Event
import com.evnorix.ottplayer.utils.events.EventsManager
import eh.PlayerAction
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.threeten.bp.LocalDate
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.player.model.parcelable.RequestParameters
import og.ProviderExtras
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sp.PlaybackListener
import sp.StreamSession
import mapper.AutoPlayContentMapper as ContentMapper

class NovaMediaProvider(
    playerData: PlayerData,
    val requestParameters: RequestParameters = RequestParameters(),
    private val autoStart: Boolean = true,
) : MediaProvider, KoinComponent {
    val streamSession: StreamSession = StreamSession(playerData, requestParameters, false)
    /**
     * Fetched from Koin only when startAutoplay first needs to map autoplay content.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContentMapper>() }
    /**
     * Holds the provider made by startAutoplay; it is set even when no fragment was available to
     * load it.
     */
    private var nextProvider: NovaMediaProvider? = null
    private var thumbnail: Bitmap? = null
    private val eventsManager = EventsManager()

    private var playable = true

    override var shouldExternalNavigationGracefullyExit = false

    override fun getPlayable(): Boolean {
        return playable
    }

    override fun setPlayable(playable: Boolean) {
        this.playable = playable
    }
    /**
     * Initialized from the session at construction, so it must stay declared after streamSession,
     * because property initializers run top to bottom.
     */
    private val autoplayController = streamSession.autoplayController

    override fun mapPosition(timeshiftOffset: Long): Long {
        return timeshiftOffset
    }

    override fun getThumbnail(): Bitmap? {
        return thumbnail
    }

    override fun setThumbnail(newThumbnail: Bitmap?) {
        this.thumbnail = newThumbnail
    }

    /**
     * This is a getter, so each access builds a new MediaInfo from the current player data; a null
     * streamLength gives a null duration, and 120 seconds gives 120000.
     */
    override val mediaInfo: MediaInfo
        get() {
            with(streamSession.playerData) {
                return MediaInfo(
                    content.id,
                    content.title,
                    content.title,
                    null,
                    streamLength?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds,
                    false,
                )
            }
        }

    override fun load(context: Context): LoadResult {
        return loadOnline(context)
    }


    /**
     * autoStart goes to the session; providers built by startAutoplay and parcels without the flag
     * use the default true.
     */
    override fun loadOnline(context: Context): LoadResult {
        return streamSession.createProvider(context, autoStart)
    }

    override fun getNextPlayController(): NextPlayController? {
        return autoplayController
    }

    override fun getExtras(): ProviderExtras? = null

    override fun onModeChanged(secondsFromStart: Boolean) {
	}

    override fun seekToPosition(seconds: Long): Boolean {
        return false
    }

    override fun seekToDate(seconds: Date?): Boolean {
        return false
    }

    override fun onAction(action: PlayerAction): Boolean {
        return false
    }

    override fun isNextPlayEnabled(): Boolean = true

    /**
     * Fired and pending events and listeners are cleared, the events manager's listener is removed
     * from the fragment it was added to, and that fragment is forgotten before the session stops.
     */
    override fun release() {
        val manager = eventsManager
        manager.firedEvents.clear()
        manager.events.clear()
        manager.listeners.clear()
        val attachedFragment = manager.fragment
        if (attachedFragment != null) {
            attachedFragment.playbackListeners.remove(manager.playerListener)
        }
        manager.fragment = null
        streamSession.stop()
    }

    override fun destroy() {
        streamSession.destroy()
    }

    /**
     * Each call adds two Event.End entries and a PlaybackListener bound to this provider and
     * fragment; release is what removes them.
     */
    override fun attach(fragment: OttPlayerFragment) {
        streamSession.attach(fragment = fragment)

        val manager = eventsManager
        manager.events.add(Event.End(1, 10000L))
        manager.events.add(Event.End(2, 0L))
        manager.listeners.add(PlaybackListener(nova = this, fragment = fragment))
        fragment.playbackListeners.add(manager.playerListener)
        manager.fragment = fragment
    }

    /**
     * Compares and hashes only the player data; autoStart and request parameters are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NovaMediaProvider
        if (streamSession.playerData != other.streamSession.playerData) return false
        return true
    }

    override fun hashCode(): Int {
        return streamSession.playerData.hashCode()
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here is the order createFromParcel expects; autoStart is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(VERSION)
        parcel.putParcelable(streamSession.playerData)
        parcel.writeInt(if (autoStart) 1 else 0)
        parcel.putParcelable(requestParameters)
    }

    /**
     * Arguments default to the current values, so an explicit null clears one; casting and
     * autoStart are carried over unchanged.
     */
    fun copyWith(
        id: String? = requestParameters.id,
        date: LocalDate? = requestParameters.date,
        live: Boolean? = requestParameters.live,
        autoPlay: Boolean? = requestParameters.autoPlay,
    ): NovaMediaProvider {
        return NovaMediaProvider(
            playerData = streamSession.playerData,
            requestParameters = RequestParameters(
                id = id,
                date = date,
                live = live,
                casting = requestParameters.casting,
                autoPlay = autoPlay,
            ),
            autoStart = autoStart,
        )
    }

    companion object CREATOR : Parcelable.Creator<NovaMediaProvider> {
        private const val VERSION = 1

        override fun createFromParcel(parcel: Parcel): NovaMediaProvider {
            // Reads past the version number without checking it, then remembers the position where
            // the provider fields begin.
            parcel.readInt()
            val p = parcel.dataPosition()
            return try {
                // A null from readParcelable fails checkNotNull and, like any other Exception
                // thrown here, sends reading to the fallback.
                NovaMediaProvider(
                    playerData = checkNotNull(parcel.readParcelable(PlayerData::class.java.classLoader)),
                    autoStart = parcel.readInt() > 0,
                    requestParameters = checkNotNull(parcel.readParcelable(RequestParameters::class.java.classLoader)),
                )
            } catch (e: Exception) {
                // Older parcels were written without the auto start flag
                parcel.setDataPosition(p)
                // After rewinding to just past the version, this reads the two parcelables with
                // nothing between them and leaves autoStart at its default true.
                NovaMediaProvider(
                    playerData = checkNotNull(parcel.readParcelable(PlayerData::class.java.classLoader)),
                    requestParameters = checkNotNull(parcel.readParcelable(RequestParameters::class.java.classLoader)),
                )
            }
        }

        override fun newArray(size: Int): Array<NovaMediaProvider?> {
            return Array(size) { null }
        }

        /**
         * Nothing happens when the player data has no autoPlayNext. Otherwise the mapped content
         * becomes a new provider with casting set and autoStart true. That provider is loaded
         * through the session's fragment context only when both the fragment and its context are
         * non-null, and its LoadResult is discarded.
         */
        @JvmStatic
        fun startAutoplay(provider: NovaMediaProvider) {
            with(provider.streamSession) {
                playerData.autoPlayNext?.let { autoPlayContent ->
                    val nextContent = provider.serviceLazy.value.toContent(autoPlayContent)
                    val nextProvider = NovaMediaProvider(
                        playerData = PlayerData(
                            content = nextContent,
                        ),
                        requestParameters = RequestParameters(casting = true),
                    )
                    fragment?.run { context?.let(nextProvider::load) }
                    provider.nextProvider = nextProvider
                }
            }
        }
    }
}
