package sp

import android.content.Context
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.StreamType
import eh.PlayerService
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.player.cra.model.converter.PlayerDataConverter
import net.zenvatra.novaplus.player.cra.model.repository.TrackPlaybackRepository
import net.zenvatra.novaplus.player.media.MediaProviderOrientationObserver
import net.zenvatra.novaplus.player.media.NovaAutoplayController
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.player.model.parcelable.RequestParameters
import net.zenvatra.novaplus.player.services.repository.PlaybackData
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.streams.model.DrmType
import net.zenvatra.novaplus.streams.model.RequestData
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * The stream of one provider: what the player loads for it, fetched from the backend when the
 * provider was opened without a stream (the next episode, a live channel), and the tracking of
 * what the user watches while a player plays it.
 */
class StreamSession(
    playerData: PlayerData,
    val requestParameters: RequestParameters,
    val live: Boolean,
) : KoinComponent {
    var playerData = playerData
        private set
    var fragment: OttPlayerFragment? = null
        private set
    val autoplayController = if (live) null else NovaAutoplayController(playerData)
    private val tracker = Tracker()

    fun createProvider(context: Context, autoStart: Boolean): LoadResult = try {
        // The autoplay controller reads the fetched stream's data (its length, its next episode) once the player is prepared.
        if (playerData.url == null) playerData = fetchStream().also { autoplayController?.playerData = it }
        val data = playerData
        val stream = MediaSource2.MediaStream(data.url!!, StreamType.valueOf(data.videoType!!.name), data.content.id, data.content.title)
        val subtitles = data.subtitles.map { MediaSource2.ProgressiveStream(it.url, MediaSource2.ProgressiveStream.Type.VTT, it.languageCode) }
        LoadResult.DefaultMediaItemSpec(
            listOf(stream) + subtitles,
            data.drm?.takeIf { it.type == DrmType.WIDEVINE }?.let { drm ->
                MediaProvider.DrmData(MediaProvider.DrmData.Scheme.WIDEVINE, drm.licenseUrl, drm.licenseRequestHeaders.firstOrNull()?.value)
            },
        )
    } catch (e: Exception) {
        LoadResult.Failure(e)
    }

    private fun fetchStream(): PlayerData = runBlocking {
        get<PlayerStreamRepository>().getPlayerStream(
            RequestData(
                contentId = requestParameters.id ?: playerData.content.id,
                timestamp = requestParameters.date,
                isLive = requestParameters.live ?: live.takeIf { it },
                pin = requestParameters.parentalPin,
                date = requestParameters.claimedBirthDate,
            )
        )
    }.let { get<PlayerDataConverter>().convert(it) }

    fun attach(fragment: OttPlayerFragment) {
        this.fragment = fragment
        tracker.resumeOffline = playerData.isOffline
        fragment.playbackListeners.add(tracker)
    }

    /**
     * The player stopped playing this stream: the time watched since the last heartbeat is sent,
     * and a downloaded stream keeps where the profile got to.
     */
    fun stop() {
        val position = fragment?.currentPosition ?: 0L
        fragment?.playbackListeners?.remove(tracker)
        fragment = null
        tracker.heartbeat()
        if (playerData.isOffline) offline { downloads, profileId -> downloads.updateWatchedTime(playerData.content.id, position.milliseconds, profileId) }
    }

    /** Runs [action] on the downloads of the current profile. */
    private fun offline(action: suspend (DownloadsRepository, String?) -> Unit) = get<CoroutineScope>(named("AppCoroutineScope")).launch {
        action(get(), get<ProfilesRepository>().getCurrentProfileId())
    }

    fun destroy() {
        autoplayController?.release()
    }

    fun services(): List<PlayerService> = listOf(MediaProviderOrientationObserver(this))

    /**
     * Tells the user-track service that the content is viewed once it plays, then sends a
     * heartbeat with the position each time the tracking config's interval has been watched.
     */
    private inner class Tracker : PlaybackEventListener {
        private val repository = get<TrackPlaybackRepository>()
        private var interval = 60.seconds
        private var position = 0L
        private var watched = 0L
        private var reported = 0L
        private var viewed = false
        var resumeOffline = false

        init {
            get<CoroutineScope>(named("AppCoroutineScope")).launch {
                runCatching { get<TrackingConfigRepository>().getTrackingConfigSettings() }.onSuccess { interval = it.intervalSeconds }
            }
        }

        override fun onPositionChanged(position: Long) {
            this.position = position
        }

        override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
            // A stream that the backend kept a position of (continue watching) goes on from there.
            if (event == PlaybackEventListener.PlayerEvent.PREPARED && !viewed) {
                playerData.watchedTime?.takeIf { it > 0 }?.let { fragment?.seekTo(it.seconds.inWholeMilliseconds) }
            }
            // A downloaded stream starts where the profile left it, and its first play starts its expiry.
            if (event == PlaybackEventListener.PlayerEvent.PLAY && resumeOffline) {
                resumeOffline = false
                offline { downloads, profileId ->
                    downloads.updateExpirationIfFirstPlayed(playerData.content.id)
                    downloads.getWatchedTime(playerData.content.id, profileId)?.let { fragment?.seekTo(it.inWholeMilliseconds) }
                }
            }
            if (event == PlaybackEventListener.PlayerEvent.PLAY && !viewed) {
                viewed = true
                repository.trackProductEvent(playerData.content.id, JSONObject(playerData.tracking ?: "{}"))
                repository.trackView(playbackData(0L))
            }
        }

        override fun onWatchedDurationChanged(time: Long) {
            watched = time
            if ((time - reported).milliseconds >= interval) heartbeat()
        }

        fun heartbeat() {
            if (!viewed || watched <= reported) return
            repository.trackOnlineHeartbeat(playbackData(watched - reported))
            reported = watched
        }

        private fun playbackData(viewed: Long) =
            PlaybackData(position.milliseconds.takeUnless { live }, viewed.milliseconds)
    }
}
