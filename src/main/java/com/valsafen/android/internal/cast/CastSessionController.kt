/*
 * Connects a Cast session's remote media client to the local player. It registers itself for
 * status callbacks, and it creates or drops a CastMediaSessionController as the receiver's media
 * session appears or ends. It also sends load requests built from a SourceDescription. The track
 * setters remember the last audio, video and text ids and send them together as the active set. A
 * flag tracks callback registration, so registering, detaching and disconnecting can each repeat
 * without registering or unregistering twice.
 */
package com.valsafen.android.internal.cast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.metadata.ChromecastMetadataDescription
import com.valsafen.android.internal.helpers.SimpleDateUtils
import com.valsafen.android.internal.util.gson.ValsaFenSerializer
import org.json.JSONObject

/**
 * This class's responsibility is to load new media on the chromecast and keep track of the cast
 * session status so we can detach and attach the appropriate CastMediaSessionController.
 */
class CastSessionController(
    private val castSession: CastSession,
    private val castErrorListener: CastErrorCallback,
    castStrategy: CastStrategy,
    private val trackChangeListener: TrackChangeListener,
    private val chromecastPlayerState: ChromecastPlayerState,
    joining: Boolean
) : RemoteMediaClient.Callback() {

    /**
     * The !! throws during construction when the session has no remote media client. Later methods
     * use this cached client, while the track setters and getActiveTrackIds re-read
     * castSession.remoteMediaClient with safe calls.
     */
    private val remoteMediaClient: RemoteMediaClient = castSession.remoteMediaClient!!

    /**
     * Guards registerCallback and unregisterCallback so each happens once per registration cycle.
     */
    private var callbackRegistered = false
    /**
     * Created in onStatusUpdated while the receiver has a media session or has finished playing,
     * and cleared when that ends or on disconnect.
     */
    var castMediaSessionController: CastMediaSessionController? = null
        private set

    var castTextTrackFetcher = CastTextTrackFetcher()

    init {
        registerStatusCallback()
        // With AUTO the status is evaluated at once, so a receiver that is already playing gets a
        // controller without waiting for the first callback. Otherwise, unless joining, any media
        // already on the receiver is stopped.
        if (castStrategy == CastStrategy.AUTO) {
            onStatusUpdated() // immediately prepare controller too
        } else if (!joining && remoteMediaClient.hasMediaSession()) {
            remoteMediaClient.stop();
        }
    }

    fun setAudioTrackId(trackId: Long) {
        // Each setter replaces one id and resends every non-null id. For example, with audio 2 and
        // text 5 set and video null, the request is [2, 5]. Setting one kind never clears the
        // others.
        audioTrackId = trackId
        castSession.remoteMediaClient?.setActiveMediaTracks(
            listOfNotNull(audioTrackId, textTrackId, videoTrackId).toLongArray()
        )
    }

    fun setVideoTrackId(trackId: Long) {
        videoTrackId = trackId
        castSession.remoteMediaClient?.setActiveMediaTracks(
            listOfNotNull(audioTrackId, textTrackId, videoTrackId).toLongArray()
        )
    }

    fun setTextTrackId(trackId: Long) {
        textTrackId = trackId
        castSession.remoteMediaClient?.setActiveMediaTracks(
            listOfNotNull(audioTrackId, textTrackId, videoTrackId).toLongArray()
        )
    }

    /**
     * Last requested id per track kind; null means none chosen yet, and that id is left out of the
     * active set.
     */
    private var videoTrackId: Long? = null
    private var audioTrackId: Long? = null
    private var textTrackId: Long? = null

    override fun onStatusUpdated() {
        // The controller is dropped when there is no media session, unless the player is idle
        // because playback finished. For example, no session with IDLE and IDLE_REASON_FINISHED
        // takes the else branch and keeps the controller.
        if (!remoteMediaClient.hasMediaSession() &&
            (remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_IDLE ||
                remoteMediaClient.idleReason != MediaStatus.IDLE_REASON_FINISHED)
        ) {
            castMediaSessionController?.disconnect()
            castMediaSessionController = null
        } else {
            if (castMediaSessionController == null) {
                // The shared player state is prepared before the new controller is built on it,
                // and a fresh status is requested with a PostLoadResultCallback for this instance.
                chromecastPlayerState.prepare()
                castMediaSessionController = CastMediaSessionController(
                    state = chromecastPlayerState,
                    session = castSession,
                    trackChangeListener = trackChangeListener
                )
                remoteMediaClient.requestStatus()
                    .setResultCallback(PostLoadResultCallback(this))
            }
            // Runs on every update that takes this branch, including for an existing controller.
            castMediaSessionController?.attach()
        }
    }

    fun disconnect() {
        // Unlike detach, this also disconnects and discards the controller, so a later resume has
        // nothing to resume.
        if (callbackRegistered) {
            callbackRegistered = false
            remoteMediaClient.unregisterCallback(this)
        }
        castMediaSessionController?.disconnect()
        castMediaSessionController = null
    }

    fun registerStatusCallback() {
        // Calling this again while registered does nothing.
        if (!callbackRegistered) {
            callbackRegistered = true
            remoteMediaClient.registerCallback(this)
        }
    }

    fun getActiveTrackIds(): List<Long> {
        // Returns an empty list when the client, its media status or the active ids are missing.
        return castSession.remoteMediaClient?.mediaStatus?.activeTrackIds?.toList() ?: listOf()
    }

    fun loadMedia(
        sourceDescription: SourceDescription?,
        durationSeconds: Double,
        currentTimeInternal: Double,
        playbackRate: Double
    ) {
        // A null source stops the receiver's current media instead of loading anything.
        if (sourceDescription == null) {
            remoteMediaClient.stop();
            return
        }

        // create metadata for this source
        val metadata = if (sourceDescription.metadata is ChromecastMetadataDescription) {
                (sourceDescription.metadata as ChromecastMetadataDescription).run {
                    // Uses the description's type. The release date string is parsed into a
                    // Calendar, and only non-null fields are written.
                    MediaMetadata(type.nativeType).apply {
                        releaseDate?.let { timeMarker ->
                            putDate(
                                MediaMetadata.KEY_RELEASE_DATE,
                                SimpleDateUtils.parseSimpleDateStringToCalendar(timeMarker)
                            )
                        }
                        title?.let { title -> putString(MediaMetadata.KEY_TITLE, title) }
                        subtitle?.let { subtitle ->
                            putString(
                                MediaMetadata.KEY_SUBTITLE,
                                subtitle
                            )
                        }
                        // The poster is added before the listed images, so it comes first in the
                        // image list.
                        sourceDescription.poster?.let { posterUrl ->
                            val uri = Uri.parse(posterUrl)
                            addImage(WebImage(uri))
                        }
                        // A missing width or height becomes 0.
                        images?.forEach { image ->
                            val uri = Uri.parse(image.src)
                            addImage(
                                WebImage(
                                    uri,
                                    (image.width ?: 0).toInt(),
                                    (image.height ?: 0).toInt()
                                )
                            )
                        }
                    }
                }
        } else {
            // Any other metadata becomes generic metadata, with each data entry stored as the
            // string form of its value.
            MediaMetadata().apply {
                sourceDescription.poster?.let { posterUrl ->
                    val uri = Uri.parse(posterUrl)
                    addImage(WebImage(uri))
                }
                sourceDescription.metadata?.data?.let { data ->
                    for ((key, value) in data) {
                        putString(key, value.toString())
                    }
                }
            }
        }

        // Only the first source is sent. An empty list or a source that is not a TypedSource
        // throws here.
        val typedSource = sourceDescription.sources.get(0) as TypedSource
        // The content type is the serializer's JSON form of the source type.
        val contentType = ValsaFenSerializer.toJson(typedSource.type)
        val textTracks = castTextTrackFetcher.fetchTextTracks(sourceDescription)
        // Seconds become milliseconds, for example 12.5 s gives 12500.
        val mediaInfo = MediaInfo.Builder(typedSource.src)
            .setContentType(contentType)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .setMediaTracks(textTracks)
            .setStreamDuration((durationSeconds * 1000).toLong())
            .build()

        // Rates outside 0.5 to 2.0 fall back to 1.0. For example, 3.0 becomes 1.0 and 0.5 is kept.
        val logEsPlaybackRate = if (0.5 <= playbackRate && playbackRate <= 2.0) {
            playbackRate
        } else {
            1.0
        }
        // Playback starts automatically at the given position in milliseconds, so 30.25 gives
        // 30250. The whole source description goes along as custom data under "sourceDescription".
        val mediaLoadRequestData: MediaLoadRequestData =
            MediaLoadRequestData.Builder()
                .setAutoplay(true)
                .setCurrentTime((currentTimeInternal * 1000).toLong())
                .setCustomData(
                    JSONObject()
                        .put(
                            "sourceDescription",
                            JSONObject(ValsaFenSerializer.toJson(sourceDescription))
                        )
                )
                .setMediaInfo(mediaInfo)
                .setPlaybackRate(logEsPlaybackRate)
                .build()
        // The load result is handled by a MediaLoadResultCallback bound to this instance.
        remoteMediaClient.load(mediaLoadRequestData).setResultCallback(MediaLoadResultCallback(this))
    }

    // Detaching stops listening for status updates and detaches the current media session controller.
    fun detach() {
        if (callbackRegistered) {
            callbackRegistered = false
            remoteMediaClient.unregisterCallback(this)
        }

        // The controller is kept so that resume can continue with it.
        castMediaSessionController?.detach()
    }

    // Resuming from suspend means that we pick up from the currently going cast session.
    fun resume() {
        // Re-registers first, so status updates flow again before the controller resumes.
        registerStatusCallback()
        castMediaSessionController?.resume()
    }

    // Suspending means that we will take no action with regard the current cast session.
    fun suspend() {
        // The status callback stays registered, so onStatusUpdated can still attach or drop the
        // controller.
        castMediaSessionController?.suspend()
    }
}
