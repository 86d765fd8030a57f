/*
 * Supplies the player with a live stream for one piece of content. Stream setup, services, attach,
 * stop and destroy are delegated to a StreamSession created with live set to true. Each
 * constructor fills requestParameters and streamSession before it builds mediaInfo, because
 * buildMediaInfo reads the session's content and liveStreamDuration. Loading first asks a
 * LiveAccessChecker, fetched lazily through Koin, whether live playback is allowed. In a parcel
 * the superclass state comes first, then the player data and the request parameters, and the
 * parcel constructor reads them back in that same order.
 */
package net.zenvatra.novaplus.player.media

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.evnorix.ottplayer.utils.extensions.writeParcelable as putParcelable
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.NextPlayController
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.cra.live.CRaLiveMediaProvider
import com.evnorix.ottplayer.model.MediaInfo
import eh.PlayerService
import jr.LiveAccessChecker
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.player.model.parcelable.RequestParameters
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.domain.ContentType
import og.ProviderExtras
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sp.StreamSession
import up.LiveAccessDeniedError

class NovaLiveMediaProvider : CRaLiveMediaProvider, KoinComponent {
    /**
     * Fetched from Koin on the first load, not at construction; SYNCHRONIZED makes concurrent
     * first calls share one instance.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LiveAccessChecker>() }
    /**
     * Thumbnail and playable are held only in memory and are not part of writeToParcel, so a
     * provider rebuilt from a parcel starts with null and true.
     */
    private var thumbnail: Bitmap? = null
    private var playable: Boolean = true

    val requestParameters: RequestParameters
    val streamSession: StreamSession

    constructor(playerData: PlayerData) : this(
        playerData = playerData,
        requestParameters = RequestParameters(),
    )

    constructor(playerData: PlayerData, requestParameters: RequestParameters) {
        this.requestParameters = requestParameters
        streamSession = StreamSession(
            playerData = playerData,
            requestParameters = requestParameters,
            live = true,
        )
        // The live window is set in milliseconds before the media info is built from it: a
        // streamLength of 90 seconds gives 90000. It stays 0 when timeshift is OFF or the length
        // is null.
        run {
                val eventTimestamp = playerData.streamLength
                liveStreamDuration = if (playerData.timeshiftMode != PlayerStream.TimeshiftMode.OFF && eventTimestamp != null) {
                    eventTimestamp.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                } else {
                    0L
                }
            }
        // This must stay after the run block: buildMediaInfo reads liveStreamDuration, so building
        // earlier would capture the value it had before the assignment.
        mediaInfo = buildMediaInfo()
    }

    /**
     * The superclass consumes its own state first, then the player data and request parameters are
     * read in the order writeToParcel wrote them; a null for either fails checkNotNull with
     * IllegalStateException.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val parcelContent: PlayerData = checkNotNull(parcel.readParcelable(PlayerData::class.java.classLoader))
        requestParameters = checkNotNull(parcel.readParcelable(RequestParameters::class.java.classLoader))
        streamSession = StreamSession(
            playerData = parcelContent,
            requestParameters = requestParameters,
            live = true,
        )
        mediaInfo = buildMediaInfo()
    }

    override fun getPlayable(): Boolean {
        return playable
    }

    override fun setPlayable(playable: Boolean) {
        this.playable = playable
    }

    override fun getThumbnail(): Bitmap? {
        return thumbnail
    }

    override fun setThumbnail(newThumbnail: Bitmap?) {
        thumbnail = newThumbnail
    }

    override val mediaInfo: MediaInfo

    /**
     * The media is marked as live and the content title fills both title fields; the duration is
     * whatever liveStreamDuration holds at the moment of the call.
     */
    fun buildMediaInfo(): MediaInfo {
        val content = streamSession.playerData.content
        return MediaInfo(
            content.id,
            content.title,
            content.title,
            null,
            liveStreamDuration,
            true,
        )
    }

    override fun load(context: Context): LoadResult {
        return loadOnline(context)
    }

    override fun loadOnline(context: Context): LoadResult {
        // runBlocking holds the calling thread until isAllowed returns. When access is not
        // allowed, only LIVE_CHANNEL content gets a Failure with LiveAccessDeniedError; any other
        // content type still gets a provider from the session, with false where NovaMediaProvider
        // passes its autoStart flag.
        val enabled = runBlocking { serviceLazy.value.isAllowed() }
        return if (!enabled && streamSession.playerData.content.type == ContentType.LIVE_CHANNEL) {
            LoadResult.Failure(LiveAccessDeniedError())
        } else {
            streamSession.createProvider(context, false)
        }
    }

    /**
     * Live playback offers no next-play: the flag is false and there is no controller.
     */
    override fun isNextPlayEnabled(): Boolean = false

    override fun getNextPlayController(): NextPlayController? = null

    override fun getExtras(): ProviderExtras? = null

    /**
     * The superclass release runs before the session is stopped, whereas destroy goes only to the
     * session.
     */
    override fun release() {
        super.release()
        streamSession.stop()
    }

    override fun destroy() {
        streamSession.destroy()
    }

    override fun attach(fragment: OttPlayerFragment) {
        super.attach(fragment)
        streamSession.attach(fragment = fragment)
    }

    override fun getServices(): List<PlayerService> {
        return streamSession.services()
    }

    /**
     * Equality and hashCode use only the player data, so two providers for the same data with
     * different request parameters compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NovaLiveMediaProvider
        if (streamSession.playerData != other.streamSession.playerData) return false
        return true
    }

    override fun hashCode(): Int {
        return streamSession.playerData.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.putParcelable(streamSession.playerData)
        parcel.putParcelable(requestParameters)
    }

    /**
     * Each argument defaults to its current value, so passing null explicitly clears it; casting
     * is always carried over, and the new provider gets the same player data reference.
     */
    fun copyWith(
        id: String? = requestParameters.id,
        date: LocalDate? = requestParameters.date,
        live: Boolean? = requestParameters.live,
        autoPlay: Boolean? = requestParameters.autoPlay,
    ): NovaLiveMediaProvider {
        return NovaLiveMediaProvider(
            streamSession.playerData,
            RequestParameters(id, date, live, casting = requestParameters.casting, autoPlay = autoPlay),
        )
    }

    companion object CREATOR : Parcelable.Creator<NovaLiveMediaProvider> {
        override fun createFromParcel(parcel: Parcel): NovaLiveMediaProvider {
            return NovaLiveMediaProvider(parcel)
        }

        override fun newArray(size: Int): Array<NovaLiveMediaProvider?> {
            return arrayOfNulls(size)
        }
    }

    override fun isLive(): Boolean {
        return true
    }

}
