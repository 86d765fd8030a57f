/*
 * Plays media inside a fragment. The arguments supply the provider, controller, error handler,
 * analytics collectors and live limits, and onViewCreated builds an ExoPlayer that lives as long
 * as the view. The provider loads on a background thread, and onLoaded on the main thread turns
 * its result into media sources or an error. A Player.Listener drives the rest: the first ready or
 * ended state counts as prepared and starts the analytics sessions, playing starts a half-second
 * progress task, and player errors go to the provider before the listeners and the controller.
 * Play, pause and seek also give the provider the first say, and state changes are sent to the
 * state listeners.
 */
package com.evnorix.ottplayer

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.evnorix.ottplayer.MediaProvider.LoadResult
import com.evnorix.ottplayer.listener.ErrorListener
import com.evnorix.ottplayer.listener.FullscreenListener
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.listener.PlaybackEventListener.PlayerEvent
import com.evnorix.ottplayer.listener.PlayerEventListener
import com.evnorix.ottplayer.listener.StateListener
import cast.CastSession
import com.evnorix.ottplayer.model.AudioTrack
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.PlayerError
import com.evnorix.ottplayer.model.PlayerState
import com.evnorix.ottplayer.model.VideoResolution
import com.evnorix.ottplayer.offline.DownloadRegistry
import com.evnorix.ottplayer.offline.StoredMediaProvider
import com.evnorix.ottplayer.offline.listener.OfflineHandlerListener
import com.evnorix.ottplayer.offline.model.Barrier
import com.evnorix.ottplayer.offline.model.DownloadState
import com.evnorix.ottplayer.offline.model.OfflineError
import com.evnorix.ottplayer.utils.CRaErrorSender
import com.evnorix.ottplayer.utils.ListenerCollection
import com.evnorix.ottplayer.utils.MediaSourceHelper
import com.evnorix.ottplayer.utils.PlayerErrorMapper
import com.evnorix.ottplayer.utils.extensions.getParcelable
import com.evnorix.ottplayer.utils.extensions.getAvailableCodecs
import com.evnorix.ottplayer.utils.extensions.getAvailableTracks
import com.evnorix.ottplayer.utils.extensions.getParcelableArrayList
import com.evnorix.ottplayer.utils.extensions.getSupportedResolutions
import com.evnorix.ottplayer.utils.extensions.maxVideoResolution
import com.evnorix.ottplayer.utils.extensions.preferredSubtitlesLanguage
import com.evnorix.ottplayer.utils.extensions.selectAudioTrack
import com.evnorix.ottplayer.utils.extensions.runOnMainThread
import com.evnorix.ottplayer.utils.extensions.startBackgroundThread
import eh.PlayerAction
import eh.PlayerService
import listeners.CastListener
import java.io.IOException
import licenses.LicenseExpiredException
import java.util.Date

/**
 * Plays the media of a [MediaProvider] and shows a [MediaController] over the video. Its
 * configuration comes from the arguments made by [createArguments].
 */
@OptIn(UnstableApi::class)
open class OttPlayerFragment : Fragment() {

    var mediaProvider: MediaProvider? = null
        private set

    var mediaController: MediaController? = null
        private set

    var errorHandler: ErrorHandler? = null
        private set

    /**
     * Read from the arguments in onCreate; attached when the view is created, and detached and
     * released when it is destroyed.
     */
    private var analyticsCollectors: List<AnalyticsCollector> = emptyList()

    /** How far back a live stream can be sought when no timeshift date limits it. */
    private var liveWindowOffset = 0L

    /** The date back to which a live stream can be sought. */
    private var dateTimestampLimit: Date? = null

    /**
     * Switches the extension renderers of the renderers factory on or off when the player is
     * built.
     */
    private var installDecoders = false

    /**
     * Shared with the state listeners; load and onLoaded set its loading flag, and the first
     * playing sets started.
     */
    val state = PlayerState()

    /**
     * Receive the progress reports every half second while playing, the resolution changes and the
     * buffering, prepared, play, pause and end events.
     */
    val playbackListeners: MutableCollection<PlaybackEventListener> = ListenerCollection(HashSet())

    /**
     * Told when a provider is attached and when its media has loaded.
     */
    val playerEventListeners: MutableCollection<PlayerEventListener> = ListenerCollection(HashSet())

    /**
     * Only told about entering full screen, once the view is created inside the full-screen
     * activity.
     */
    val fullscreenListeners: MutableCollection<FullscreenListener> = ListenerCollection(HashSet())

    val errorListeners: MutableCollection<ErrorListener> = ListenerCollection(HashSet())

    val stateListeners: MutableCollection<StateListener> = ListenerCollection(HashSet())

    val castListeners: MutableCollection<CastListener> = ListenerCollection(HashSet())

    /** Told about the downloads of the download registry while the player is open. */
    val downloadListeners: MutableCollection<OfflineHandlerListener> = ListenerCollection(HashSet())

    /**
     * Registered with the download registry while the view exists, and passes each call on to
     * downloadListeners, so listeners added to this fragment need no registration of their own.
     */
    private val downloadForwarder = object : OfflineHandlerListener {
        override fun onPaused() = downloadListeners.forEach { it.onPaused() }

        override fun onResumed() = downloadListeners.forEach { it.onResumed() }

        override fun onStateChanged(mediaProvider: StoredMediaProvider, state: DownloadState) =
            downloadListeners.forEach { it.onStateChanged(mediaProvider, state) }

        override fun onCanceled(mediaProvider: StoredMediaProvider) = downloadListeners.forEach { it.onCanceled(mediaProvider) }

        override fun onError(mediaProvider: StoredMediaProvider, error: OfflineError) =
            downloadListeners.forEach { it.onError(mediaProvider, error) }

        override fun onBarriersChanged(barriers: List<Barrier>) = downloadListeners.forEach { it.onBarriersChanged(barriers) }
    }

    /**
     * Built in onCreateView without its own controls; as it is lateinit, reading it before then
     * throws.
     */
    lateinit var playerView: PlayerView
        private set

    /** The streams of the media that the provider loaded last. */
    var loadedSources: List<MediaSource2> = emptyList()
        private set

    /**
     * Sits above playerView and holds the media controller's views.
     */
    private lateinit var controllerContainer: FrameLayout
    /**
     * Null before onViewCreated and after onDestroyView; load uses this to drop late results, and
     * setMediaProvider uses it to wait for the view.
     */
    private var player: ExoPlayer? = null
    /**
     * Built together with the player; the audio, subtitle and resolution calls do nothing without
     * it.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Lifecycle observers of the current provider, kept so releaseProvider can remove them.
     */
    private var services: List<PlayerService> = emptyList()
    /**
     * The sources handed to the player last, sent along with each playback error report.
     */
    private var sources: List<MediaSource2> = emptyList()
    /**
     * Milliseconds actually played since the last load, summed in reportProgress.
     */
    private var watchedDuration = 0L
    /**
     * Player position at the previous progress report.
     */
    private var lastPosition = 0L
    /**
     * Last loaded spec; setMediaSources reuses its data source, stream keys and DRM data for later
     * source lists.
     */
    private var spec: LoadResult.DefaultMediaItemSpec? = null
    /**
     * False until the first ready or ended state after new sources are set; gates onPrepared and
     * isPaused.
     */
    private var prepared = false
    /**
     * Set by pause, and cleared once the provider has seen playing start again.
     */
    private var resumingFromPause = false

    /**
     * Bound to the main looper, so progress reports run on the main thread.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Reports, then reposts itself every PROGRESS_INTERVAL_MS while the player plays;
     * onIsPlayingChanged and onDestroyView stop it.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            reportProgress()
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> notifyPlayerEvent(PlayerEvent.BUFFERING)
                // Only the first ready state after new sources counts as prepared; a ready after
                // buffering or a seek does not call onPrepared again.
                Player.STATE_READY -> if (!prepared) {
                    prepared = true
                    onPrepared()
                }
                Player.STATE_ENDED -> {
                    // A media can end before the ready state reaches this thread.
                    if (!prepared) {
                        prepared = true
                        onPrepared()
                    }
                    // The final position and watched time are reported before the end event.
                    reportProgress()
                    notifyPlayerEvent(PlayerEvent.END)
                }
            }
            // Idle and the other states also reach the state listeners.
            notifyStateChanged()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                state.started = true
                notifyPlayerEvent(PlayerEvent.PLAY)
                // Removed before posting, so at most one progress chain runs even if playing
                // starts twice without a stop between.
                progressHandler.removeCallbacks(progressTask)
                progressHandler.post(progressTask)
            } else {
                progressHandler.removeCallbacks(progressTask)
                // Stopping for buffering or the end is not a pause: isPaused needs playWhenReady
                // off and the ready state.
                if (isPaused()) notifyPlayerEvent(PlayerEvent.PAUSE)
            }
            mediaProvider?.onPlayingChanged(isPlaying)
            // The provider has seen the resume, so later starts count as plain playback again.
            if (isPlaying) resumingFromPause = false
            notifyStateChanged()
        }

        override fun onPlayerError(error: PlaybackException) {
            // Each player error is reported with the current sources before the provider may
            // handle it.
            CRaErrorSender.sendError(requireContext(), sources, error)
            val playerError = PlayerErrorMapper.mapException(error)
            // A provider returning true takes over the error, and the listeners and controller
            // hear nothing of it.
            if (mediaProvider?.handleError(playerError) != true) {
                onError(playerError)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Zero sizes mean the size is not known yet, so they are not passed on.
            if (videoSize.width > 0 && videoSize.height > 0) {
                val resolution = VideoResolution(videoSize.width, videoSize.height)
                playbackListeners.forEach { it.onResolutionChanged(resolution) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        mediaProvider = savedInstanceState?.getParcelable(ARG_MEDIA_PROVIDER)
            ?: arguments.getParcelable(ARG_MEDIA_PROVIDER)
        mediaController = arguments.getParcelable(ARG_MEDIA_CONTROLLER)
        errorHandler = arguments.getParcelable(ARG_ERROR_HANDLER)
        analyticsCollectors = arguments.getParcelableArrayList<AnalyticsCollector>(ARG_ANALYTICS_COLLECTORS).orEmpty()
        liveWindowOffset = arguments.getLong(ARG_LIVE_WINDOW_OFFSET)
        // Null when no date was given.
        dateTimestampLimit = arguments.getSerializable(ARG_DATE_TIMESTAMP_LIMIT) as Date?
        installDecoders = arguments.getBoolean(ARG_INSTALL_DECODERS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The player's own controls are off; the media controller in controllerContainer shows the
        // controls instead.
        playerView = PlayerView(context).apply { useController = false }
        controllerContainer = FrameLayout(context)
        return FrameLayout(context).apply {
            addView(playerView)
            addView(controllerContainer)
            // Each touch on the player is consumed and passed to the controller, even when there
            // is none.
            setOnTouchListener { _, event ->
                mediaController?.onTouchEvent(event)
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selector = DefaultTrackSelector(requireContext())
        val renderersFactory = object : DefaultRenderersFactory(requireContext()) {
            // Side-loaded text tracks come as raw samples, which the text renderer decodes itself.
            override fun buildTextRenderers(
                context: Context,
                output: TextOutput,
                outputLooper: Looper,
                extensionRendererMode: Int,
                out: ArrayList<Renderer>
            ) {
                out.add(TextRenderer(output, outputLooper).apply { experimentalSetLegacyDecodingEnabled(true) })
            }
        }.setExtensionRendererMode(
            if (installDecoders) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        )
        trackSelector = selector
        // The player lives as long as the view: it is built here and released in onDestroyView.
        player = ExoPlayer.Builder(requireContext(), renderersFactory)
            .setTrackSelector(selector)
            .build()
            .also {
                // The listener is added before the provider loads, so no prepared or error event
                // of the first media is missed.
                it.addListener(playerListener)
                playerView.player = it
            }
        // The controller gets the container that lies above the video.
        mediaController?.attach(controllerContainer, this)
        analyticsCollectors.forEach { it.attach(this) }
        // When DownloadRegistry.instance is null, no download events are passed on.
        DownloadRegistry.instance?.listeners?.add(downloadForwarder)
        // Only listeners added before the view was created can hear this.
        if (activity is OttPlayerFullscreenActivity) {
            fullscreenListeners.forEach { it.onFullscreenEntered(this, true) }
        }
        // A provider from the arguments or saved state is attached and loaded only now that the
        // player exists; setMediaProvider does the same when called later.
        mediaProvider?.let {
            attachProvider(it)
            load(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // A player already paused is left alone, so a stop without playback does not set
        // resumingFromPause.
        if (player?.playWhenReady == true) pause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current provider, which after setMediaProvider may differ from the one in the
        // arguments; onCreate prefers it.
        outState.putParcelable(ARG_MEDIA_PROVIDER, mediaProvider)
    }

    override fun onDestroyView() {
        // Teardown runs before super, and the progress task is stopped first so no report is
        // posted after the view is gone.
        progressHandler.removeCallbacks(progressTask)
        analyticsCollectors.forEach {
            it.detach()
            it.release()
        }
        mediaController?.detach()
        DownloadRegistry.instance?.listeners?.remove(downloadForwarder)
        // Released while viewLifecycleOwner is still valid, as releaseProvider removes the
        // services from that lifecycle.
        mediaProvider?.let { releaseProvider(it) }
        player?.release()
        // A null player makes late load results drop and makes setMediaProvider only store the
        // provider.
        player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The provider is destroyed only when the hosting activity finishes, not when the fragment
        // is merely recreated.
        if (activity?.isFinishing == true) mediaProvider?.destroy()
    }

    /**
     * Plays [provider] instead of the current media provider.
     */
    fun setMediaProvider(provider: MediaProvider) {
        // The old provider is released and the analytics reset before the new one is stored; a
        // late result for the old one then fails load's identity check and is dropped.
        mediaProvider?.let { releaseProvider(it) }
        analyticsCollectors.forEach { it.onReset() }
        mediaProvider = provider
        // Without a player the provider is only stored, and onViewCreated attaches and loads it.
        if (player != null) {
            attachProvider(provider)
            load(provider)
        }
    }

    /**
     * Plays [sources] from the start, with the DRM data and the data source of the last loaded
     * media.
     */
    fun setMediaSources(sources: List<MediaSource2>) {
        // Does nothing before the view exists.
        val player = player ?: return
        this.sources = sources
        // Reset so the next ready state calls onPrepared again for these sources.
        prepared = false
        // With no spec yet, no data source factory, stream keys or DRM data are given.
        val factory = spec?.sourceFactoryProvider
        // The same factory serves every source; the lambda ignores the source it gets.
        player.setMediaSource(
            MediaSourceHelper(requireContext()).buildMediaSource(
                sources,
                factory?.let { { _: MediaSource2 -> it() } },
                spec?.metadata?.streamKeys,
                spec?.drmData
            )
        )
        player.prepare()
        // Playback starts as soon as the player is ready.
        player.playWhenReady = true
    }

    fun play() {
        // A provider returning true has handled the action, and the player is not told.
        if (mediaProvider?.onAction(PlayerAction.PLAY) != true) player?.play()
    }

    fun pause() {
        if (mediaProvider?.onAction(PlayerAction.PAUSE) != true) {
            // Only set when the player itself pauses, not when the provider takes over.
            resumingFromPause = true
            player?.pause()
        }
    }

    fun seekTo(position: Long) {
        if (mediaProvider?.seekToPosition(position) != true) player?.seekTo(position)
    }

    /** The position of the media provider, which for a live stream is its lag behind live. */
    val currentPosition: Long
        get() {
            // 0 when there is no player; a provider without an override returns the player
            // position unchanged.
            val position = player?.currentPosition ?: 0L
            return mediaProvider?.getCurrentPosition(position) ?: position
        }

    /**
     * The negative value the player reports while the duration is unknown becomes 0.
     */
    fun getDuration(): Long = player?.duration?.takeIf { it >= 0 } ?: 0L

    fun isLive(): Boolean = mediaProvider?.isLive() == true

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** If the playback goes on or is about to: neither paused nor ended. */
    fun isPlaybackActive(): Boolean = player?.let {
        // A buffering player that will play on counts as active; a paused or ended one does not.
        it.playWhenReady && (it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_BUFFERING)
    } == true

    /**
     * False before the first prepared state, so a player that has not started is not seen as
     * paused.
     */
    fun isPaused(): Boolean = prepared && player?.let {
        !it.playWhenReady && it.playbackState == Player.STATE_READY
    } == true

    fun isBuffering(): Boolean = player?.playbackState == Player.STATE_BUFFERING

    /** True while the playback starts again after a pause. */
    fun isResumingFromPause(): Boolean = resumingFromPause

    fun isCasting(): Boolean = CastSession.current != null

    /** A player outside the full-screen activity leaves the cast view out. */
    fun suppressesCastView(): Boolean = activity !is OttPlayerFullscreenActivity

    fun getAnalyticsCollectors(): List<AnalyticsCollector> = analyticsCollectors

    fun getAudioTracks(): List<AudioTrack> = trackSelector?.getAvailableTracks().orEmpty()

    fun getAudioTrack(): AudioTrack? {
        // Takes the first selected audio group and, within it, the first selected track.
        val group = player?.currentTracks?.groups?.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
            ?: return null
        val format = (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.getTrackFormat(it) }
        // A track without a language gives null.
        return format?.language?.let { AudioTrack(it, format.channelCount) }
    }

    /** Plays [track], or lets the player choose the audio again for null. */
    fun setAudioTrack(track: AudioTrack?) {
        val selector = trackSelector ?: return
        if (track == null) {
            // Clears only the audio overrides and leaves the other track choices as set.
            selector.setParameters(selector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_AUDIO))
        } else {
            selector.selectAudioTrack(track)
        }
    }

    fun getSubtitlesLanguages(): List<String> = trackSelector?.getAvailableCodecs().orEmpty()

    /** The language of the shown subtitles, or null when they are hidden. */
    fun getSubtitlesLanguage(): String? = trackSelector?.takeUnless {
        // Returns null while text tracks are disabled, whatever language is still preferred.
        C.TRACK_TYPE_TEXT in it.parameters.disabledTrackTypes
    }?.preferredSubtitlesLanguage

    /** Shows the subtitles in [language]; null or [SUBTITLES_HIDDEN] hides them. */
    fun setSubtitlesLanguage(language: String?) {
        val selector = trackSelector ?: return
        // For example, null or "_hide_" disables text tracks, and any other value enables them and
        // becomes the preferred language.
        val hidden = language == null || language == SUBTITLES_HIDDEN
        selector.setParameters(selector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, hidden))
        // When hidden, the preferred language is left as it was.
        if (!hidden) selector.preferredSubtitlesLanguage = language
    }

    /**
     * Sorted in the natural order of VideoResolution.
     */
    fun getVideoResolutions(): List<VideoResolution> = trackSelector?.getSupportedResolutions().orEmpty().sorted()

    /** The highest resolution the player may choose, or null when it chooses freely. */
    fun getVideoResolution(): VideoResolution? = trackSelector?.maxVideoResolution

    fun setVideoResolution(resolution: VideoResolution?) {
        // Null removes the limit.
        trackSelector?.maxVideoResolution = resolution
    }

    /** With fewer than two resolutions there is nothing to choose. */
    fun isVideoResolutionLocked(): Boolean = getVideoResolutions().size < 2

    private fun attachProvider(provider: MediaProvider) {
        provider.attach(this)
        if (provider.isNextPlayEnabled()) {
            (provider.getNextPlayController() as? AbstractNextPlayController)?.attach(this)
        }
        services = provider.getServices()
        // Services observe the view lifecycle, so they follow the creation and destruction of the
        // view, not of the fragment.
        services.forEach { viewLifecycleOwner.lifecycle.addObserver(it) }
        // Sent after the provider, its next play controller and its services are in place.
        notifyFragmentEvent(PlayerEventListener.PlayerEvent.MEDIA_PROVIDER_CHANGED)
    }

    /**
     * The next play controller is released whether or not next play was enabled at attach time,
     * and the services are removed before the provider releases.
     */
    private fun releaseProvider(provider: MediaProvider) {
        (provider.getNextPlayController() as? AbstractNextPlayController)?.release()
        services.forEach { viewLifecycleOwner.lifecycle.removeObserver(it) }
        services = emptyList()
        provider.release()
    }

    private fun load(provider: MediaProvider) {
        // A provider that is not playable is attached but never loaded, and the state and counters
        // are left as they were.
        if (!provider.getPlayable()) return
        // The background thread gets the application context, not the fragment's.
        val context = requireContext().applicationContext
        // Counters and state are reset before loading, so the watched time starts at 0 for each
        // media.
        prepared = false
        watchedDuration = 0L
        lastPosition = 0L
        state.started = false
        state.isLoading = true
        notifyStateChanged()
        startBackgroundThread("OttPlayerLoader") {
            // Any exception from load becomes a Failure, so the main thread always gets a result.
            val result = try {
                provider.load(context)
            } catch (e: Exception) {
                LoadResult.Failure(e)
            }
            runOnMainThread {
                // A result that arrives after the provider changed or the view was destroyed is
                // dropped.
                if (mediaProvider === provider && player != null) onLoaded(result)
            }
        }
    }

    private fun onLoaded(result: LoadResult) {
        state.isLoading = false
        when (result) {
            // A stored media is not played past its expiry.
            is LoadResult.DefaultMediaItemSpec if (result.metadata?.expiryTime ?: Long.MAX_VALUE) < System.currentTimeMillis() ->
                onError(PlayerError.Media.Load(LicenseExpiredException()))
            is LoadResult.DefaultMediaItemSpec -> {
                // Stored so later setMediaSources calls keep its data source, stream keys and DRM
                // data.
                spec = result
                loadedSources = result.items
                setMediaSources(result.items)
                notifyFragmentEvent(PlayerEventListener.PlayerEvent.MEDIA_PROVIDER_LOADED)
            }
            is LoadResult.Failure -> onError(
                if (result.exception is IOException) {
                    // An IOException counts as a lost connection: a failed request while loading
                    // reports NoInternetConnection, not a load error.
                    PlayerError.Playback.NoInternetConnection(
                        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                        result.exception
                    )
                } else {
                    PlayerError.Media.Load(result.exception)
                }
            )
        }
        // Sent for every result, so the listeners see loading end even on failure.
        notifyStateChanged()
    }

    private fun onPrepared() {
        notifyPlayerEvent(PlayerEvent.PREPARED)
        // Reports the first position right away, before the periodic task runs.
        reportProgress()
        val player = player ?: return
        // Each collector's session starts here, once per prepared media; the surface view is used
        // when the player view has one, otherwise the player view itself.
        analyticsCollectors.forEach { it.startSession(player, playerView.videoSurfaceView ?: playerView) }
    }

    private fun onError(error: PlayerError) {
        // The listeners get every error passed here, whether or not a handler then deals with it.
        errorListeners.forEach { it.onError(error, null) }
        // Without an error handler the error is shown as it is; a handler returns null when it has
        // dealt with the error itself.
        val message = errorHandler.let { handler ->
            if (handler == null) error.toString() else handler.getErrorMessage(this, error) ?: return
        }
        mediaController?.showError(message)
    }

    private fun reportProgress() {
        val player = player ?: return
        val position = player.currentPosition
        val duration = getDuration()
        // Only the time played between two reports counts as watched, not a seek.
        val played = position - lastPosition
        // With 500 ms between reports, moving from 10000 to 10500 adds 500; a jump to 60000, a
        // backward seek or time spent not playing adds nothing, as only 1 to 1000 ms count.
        if (player.isPlaying && played in 1..2 * PROGRESS_INTERVAL_MS) watchedDuration += played
        lastPosition = position
        // A live stream can be sought back to the timeshift date, or by the live window offset.
        val range = if (isLive()) {
            // A limit two hours back gives 7200000 ms; without a limit, liveWindowOffset is used
            // as given.
            dateTimestampLimit?.let { System.currentTimeMillis() - it.time } ?: liveWindowOffset
        } else {
            duration
        }
        playbackListeners.forEach {
            it.onPositionChanged(position)
            it.onProgress(position, duration)
            // The range always starts at 0.
            it.onTimeRangeChanged(0L, range)
            it.onWatchedDurationChanged(watchedDuration)
        }
    }

    private fun notifyPlayerEvent(event: PlayerEvent) {
        playbackListeners.forEach { it.onPlayerEvent(event) }
    }

    private fun notifyFragmentEvent(event: PlayerEventListener.PlayerEvent) {
        playerEventListeners.forEach { it.onPlayerEvent(this, event) }
    }

    private fun notifyStateChanged() {
        stateListeners.forEach { it.onStateChanged(state) }
    }

    companion object {
        /**
         * The prefixed keys keep these entries apart from the full-screen activity's own extra,
         * which shares the same bundle.
         */
        private const val ARG_MEDIA_PROVIDER = "OttPlayerFragment:ARG_MEDIA_PROVIDER"
        private const val ARG_MEDIA_CONTROLLER = "OttPlayerFragment:ARG_MEDIA_CONTROLLER"
        private const val ARG_ERROR_HANDLER = "OttPlayerFragment:ARG_ERROR_HANDLER"
        private const val ARG_ANALYTICS_COLLECTORS = "OttPlayerFragment:ARG_ANALYTICS_COLLECTORS"
        private const val ARG_LIVE_WINDOW_OFFSET = "OttPlayerFragment:ARG_LIVE_WINDOW_OFFSET"
        private const val ARG_DATE_TIMESTAMP_LIMIT = "OttPlayerFragment:ARG_DATE_TIMESTAMP_LIMIT"
        private const val ARG_INSTALL_DECODERS = "OttPlayerFragment:ARG_INSTALL_DECODERS"
        /**
         * Half a second between progress reports; twice this bounds what one report counts as
         * watched.
         */
        private const val PROGRESS_INTERVAL_MS = 500L

        /** The subtitles language that hides the subtitles. */
        const val SUBTITLES_HIDDEN = "_hide_"

        /** The resolution that lets the player choose freely. */
        @JvmStatic
        fun getAutoVideoResolution(): VideoResolution? = null

        /**
         * Builds the bundle that onCreate reads; the full-screen activity passes it through its
         * intent.
         */
        fun createArguments(
            mediaProvider: MediaProvider,
            mediaController: MediaController?,
            errorHandler: ErrorHandler?,
            analyticsCollectors: List<AnalyticsCollector>,
            liveWindowOffset: Long,
            dateTimestampLimit: Date?,
            installDecoders: Boolean,
        ) = Bundle().apply {
            putParcelable(ARG_MEDIA_PROVIDER, mediaProvider)
            putParcelable(ARG_MEDIA_CONTROLLER, mediaController)
            putParcelable(ARG_ERROR_HANDLER, errorHandler)
            // Copied into an ArrayList, which the Bundle call requires.
            putParcelableArrayList(ARG_ANALYTICS_COLLECTORS, ArrayList(analyticsCollectors))
            putLong(ARG_LIVE_WINDOW_OFFSET, liveWindowOffset)
            // Null is stored as it is and read back as null.
            putSerializable(ARG_DATE_TIMESTAMP_LIMIT, dateTimestampLimit)
            putBoolean(ARG_INSTALL_DECODERS, installDecoders)
        }
    }
}
