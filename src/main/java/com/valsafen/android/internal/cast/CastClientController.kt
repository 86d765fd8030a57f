/*
 * Bridges a local player to a Cast receiver. It listens to Cast framework state changes and
 * session callbacks. On connection it builds a CastSessionController, passes it the local player's
 * source, position and rate, and asks the router to switch to the Chromecast player. On
 * disconnection it asks the router to switch back to content, using the source the receiver had.
 * Most getters and commands forward to the session's media controller and fall back to zero, false
 * or a no-op when no session exists. The shared flags joining and stopOnLeave choose which
 * connection callback runs. setChromecastPlayerState must be called before any connection is
 * handled.
 */
package com.valsafen.android.internal.cast

import androidx.mediarouter.media.MediaRouter

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback
import com.valsafen.android.api.cast.chromecast.ErrorCode
import com.valsafen.android.api.cast.chromecast.PlayerCastState
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes
import com.valsafen.android.api.player.ReadyState
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.chromecast.ChromecastEventDispatcher
import com.valsafen.android.internal.chromecast.ChromecastSessionRegistry
import com.valsafen.android.internal.player.ChromecastRouter
import com.valsafen.android.internal.playback.CastablePlayer
import com.valsafen.android.internal.events.ChromecastStateEvent

import java.util.Date

/**
 * Registered on castContext as a CastStateListener, so the framework drives onCastStateChanged
 * while listening is true.
 */
class CastClientController(
  private val player: CastablePlayer,
  private val castErrorListener: CastErrorCallback,
  private val castStrategy: CastStrategy,
  private val chromecastRouter: ChromecastRouter,
  private val chromecastImpl: ChromecastEventDispatcher
) : CastStateListener {

  /**
   * Read by onCastConnected and readyState; reading it before setChromecastPlayerState throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var chromecastPlayerState: ChromecastPlayerState

  private var chromecastConnectionCallback: ChromecastConnectionCallback? = null

  private val castContext: CastContext = CastContext.getSharedInstance(
    AppContextHelper.getSingleTon().context
  )

  private val sessionManager: SessionManager = castContext.sessionManager

  private val mediaRouter: MediaRouter = MediaRouter.getInstance(
    AppContextHelper.getSingleTon().context
  )

  /**
   * Guards registration so listeners are added and removed only once each; startListening sets it,
   * while release and a MANUAL disconnect clear it.
   */
  private var listening = false
  /**
   * True when the next connection joins an existing receiver session, which makes onCastConnected
   * use onJoin instead of onStart.
   */
  private var joining = false
  /**
   * Chooses onLeave (true) or onStop (false) in onCastDisconnected; it is reset to false once the
   * router has switched back.
   */
  private var stopOnLeave = false

  private var sessionController: CastSessionController? = null

  /**
   * Starts as NO_DEVICES_AVAILABLE, so a first report of that same value is dropped by the
   * equality check in onCastStateChanged.
   */
  var state = CastState.NO_DEVICES_AVAILABLE
    private set

  private val listeners: MutableList<TrackChangeListener> = ArrayList()

  /**
   * Only the two failure callbacks and onSessionResuming act; the other session events are handled
   * through cast state changes instead.
   */
  private val sessionListener: SessionManagerListener<Session> =
    object : SessionManagerListener<Session> {
      override fun onSessionEnded(
        session: Session,
        error: Int
      ) {
      }

      override fun onSessionResumed(
        session: Session,
        wasSuspended: Boolean
      ) {
      }

      override fun onSessionResumeFailed(
        session: Session,
        error: Int
      ) {
        // Turns the numeric Cast status code into its readable name and reports it as a
        // SESSION_ERROR.
        val errorMessage = CastStatusCodes.getStatusCodeString(error)
        val castError = CastError(ErrorCode.SESSION_ERROR, errorMessage)
        castErrorListener.onError(castError)
      }

      override fun onSessionResuming(
        session: Session,
        sessionId: String
      ) {
        // A resuming session already has media on the receiver, so the coming connection is
        // handled as a join.
        joining = true
      }

      override fun onSessionStarted(
        session: Session,
        sessionId: String
      ) {
      }

      override fun onSessionStartFailed(
        session: Session,
        error: Int
      ) {
        val errorMessage = CastStatusCodes.getStatusCodeString(error)
        val castError = CastError(ErrorCode.SESSION_ERROR, errorMessage)
        castErrorListener.onError(castError)
      }

      override fun onSessionStarting(session: Session) {}
      override fun onSessionEnding(session: Session) {}
      override fun onSessionSuspended(
        session: Session,
        reason: Int
      ) {
      }
    }

  /**
   * AUTO registers at construction, while MANUAL waits until connect is called.
   */
  init {
    if (castStrategy == CastStrategy.AUTO) {
      startListening()
    }
  }

  fun release() {
    // Unregistering happens only if registration happened, so release can be called repeatedly.
    if (listening) {
      listening = false
      castContext.removeCastStateListener(this)
      sessionManager.removeSessionManagerListener(sessionListener)
    }
    sessionController?.disconnect()
    sessionController = null
  }

  fun setPlaybackMode(killSession: Boolean) {
    // killSession true gives false here and later onStop; killSession false gives true and later
    // onLeave.
    stopOnLeave = !killSession
    // Stopping the route ends the receiver session, disconnecting only leaves it.
    val reason = if (killSession) MediaRouter.UNSELECT_REASON_STOPPED else MediaRouter.UNSELECT_REASON_DISCONNECTED
    mediaRouter.unselect(reason)
  }

  fun getItemIds(): List<Long> {
    val controller = sessionController
    return controller?.activeTrackIds ?: emptyList<Long>()
  }

  /**
   * These position and rate values read 0.0 whenever there is no session or no media controller.
   */
  val playbackRate: Double
    get() {
      val controller = sessionController
      return controller?.getCastMediaSessionController()?.playbackRate ?: 0.0
    }

  val currentTime: Double
    get() {
      val controller = sessionController
      return controller?.getCastMediaSessionController()?.currentTime ?: 0.0
    }

  val duration: Double
    get() {
      val controller = sessionController
      return controller?.getCastMediaSessionController()?.duration ?: 0.0
    }

  val playerCastState: PlayerCastState
    get() = when (state) {
      CastState.NO_DEVICES_AVAILABLE -> PlayerCastState.UNAVAILABLE
      CastState.NOT_CONNECTED -> PlayerCastState.AVAILABLE
      CastState.CONNECTING -> PlayerCastState.CONNECTING
      CastState.CONNECTED -> PlayerCastState.CONNECTED
      else -> PlayerCastState.UNAVAILABLE
    }

  val readyState: ReadyState
    get() = chromecastPlayerState.readyState

  fun getDeviceName(): String? {
    val castSession = sessionManager.currentCastSession
    return castSession?.castDevice?.friendlyName
  }

  val source: SourceDescription?
    get() = sessionController?.getCastMediaSessionController()?.source

  val preferredWidth: Int
    get() = sessionController?.getCastMediaSessionController()?.preferredWidth ?: 0

  val preferredHeight: Int
    get() = sessionController?.getCastMediaSessionController()?.preferredHeight ?: 0

  val volume: Double
    get() = sessionController?.getCastMediaSessionController()?.volume ?: 0.0

  override fun onCastStateChanged(newState: Int) {
    // Duplicate reports are ignored, so no handler runs and no event is sent twice for the same
    // state.
    if (state == newState) {
      return
    }
    // CONNECTING counts as a disconnect. For example, CONNECTED to CONNECTING tears down the
    // session controller and then dispatches CONNECTING.
    if (newState == CastState.NO_DEVICES_AVAILABLE || newState == CastState.NOT_CONNECTED || newState == CastState.CONNECTING) {
      onCastDisconnected()
    } else if (newState == CastState.CONNECTED) {
      onCastConnected()
    }
    // The state is stored after the handlers run, so the event carries the mapped new state.
    state = newState
    val chromecastStateChangeEvent = ChromecastStateEvent(
      ChromecastEventTypes.STATECHANGE,
      Date(),
      playerCastState
    )

    chromecastImpl.dispatchEvent(chromecastStateChangeEvent)
  }

  val isBuffering: Boolean
    get() = sessionController?.getCastMediaSessionController()?.isBuffering ?: false

  val isMuted: Boolean
    get() = sessionController?.getCastMediaSessionController()?.isMuted ?: false

  /**
   * Idle when there is no session controller or when it has no media controller.
   */
  val isIdle: Boolean
    get() = sessionController == null || sessionController?.getCastMediaSessionController()?.isIdle ?: true

  val isLive: Boolean
    get() = sessionController?.getCastMediaSessionController()?.isLive ?: false

  fun play() {
    sessionController?.getCastMediaSessionController()?.play()
  }

  fun pause() {
    sessionController?.getCastMediaSessionController()?.pause()
  }

  fun onCastConnected() {
    // Other players connected under the manual strategy are made to exit before this one takes
    // over the receiver.
    ChromecastSessionRegistry.getInstance().exitConnectedManualPlayers()
    val castSession = sessionManager.currentCastSession
    // The double-bang throws if the framework reports CONNECTED without a current cast session.
    sessionController = CastSessionController(
      castSession!!,
      castErrorListener,
      castStrategy,
      TrackChangeListenerAdapter(this),
      chromecastPlayerState,
      joining
    )
    // When joining, media is reloaded only if the callback supplies a source; otherwise the
    // receiver keeps what it is playing.
    if (joining) {
      val source = player.getSource()
      val sourceDescription =
        if (chromecastConnectionCallback != null) chromecastConnectionCallback!!.onJoin(source) else null
      if (sourceDescription != null) {
        loadSource(
          sourceDescription,
          player.getDuration(),
          player.getCurrentTime(),
          player.getPlaybackRate()
        )
      }
    } else {
      val source = player.getSource()
      val sourceDescription =
        if (chromecastConnectionCallback != null) chromecastConnectionCallback!!.onStart(source) else null
      // When starting, a missing callback or a null result falls back to the local player's own
      // source.
      loadSource(
        sourceDescription ?: source,
        player.getDuration(),
        player.getCurrentTime(),
        player.getPlaybackRate()
      )
    }
    // Once the switch completes, joining is cleared so that later connections default to starting.
    chromecastRouter.switchToChromecastPlayer { aVoid -> onSessionSwitched(aVoid) }
  }

  fun onCastDisconnected() {
    // Without a session there is nothing to hand back, so repeated disconnect-type states do
    // nothing.
    if (sessionController == null) {
      return
    }
    // MANUAL stops listening after a disconnect; connect registers again before the next attempt.
    if (castStrategy == CastStrategy.MANUAL && listening) {
      listening = false
      castContext.removeCastStateListener(this)
      sessionManager.removeSessionManagerListener(sessionListener)
    }
    val current = sessionController?.getCastMediaSessionController()?.source
    val sourceDescription: SourceDescription?
    if (stopOnLeave) {
      sourceDescription =
        if (chromecastConnectionCallback != null) chromecastConnectionCallback!!.onLeave(current) else null
    } else {
      sourceDescription =
        if (chromecastConnectionCallback != null) chromecastConnectionCallback!!.onStop(current) else null
    }
    // A null callback result falls back to the receiver's current source; the session is cleared
    // only after the switch completes.
    chromecastRouter.switchToContent(sourceDescription ?: current) { aVoid ->
      onSessionDisconnected(aVoid)
    }
  }

  fun fastForward() {
    sessionController?.getCastMediaSessionController()?.fastForward()
  }

  fun rewind() {
    sessionController?.getCastMediaSessionController()?.rewind()
  }

  fun reset() {
    // Suspends the session but keeps the controller reference, so later calls still reach it.
    sessionController?.suspend()
  }

  fun startListening() {
    if (!listening) {
      listening = true
      castContext.addCastStateListener(this)
      sessionManager.addSessionManagerListener(sessionListener)
    }
  }

  fun setConnectionCallback(chromecastConnectionCallback: ChromecastConnectionCallback?) {
    this.chromecastConnectionCallback = chromecastConnectionCallback
  }

  fun connect(joining: Boolean) {
    // A live session makes connect a no-op.
    if (sessionController != null) {
      return
    }
    this.joining = joining
    if (castStrategy == CastStrategy.MANUAL) {
      startListening()
      // If the framework is already connected, the connection is handled at once instead of
      // starting a new session.
      if (castContext.castState == CastState.CONNECTED) {
        onCastStateChanged(CastState.CONNECTED)
        return
      }
    }
    // The registry starts the session; its completion callback resets joining.
    ChromecastSessionRegistry.getInstance().startSession(Runnable { onSessionStartedReset() })
  }

  fun onCastConnecting() {
    // Reported as NOT_CONNECTED, so it runs the disconnect path and publishes AVAILABLE when the
    // state actually changes.
    onCastStateChanged(CastState.NOT_CONNECTED)
  }

  private fun onSessionStartedReset() {
    joining = false
  }

  fun selectItem(id: Long) {
    // Each of these id setters forwards to a track id on the session controller and does nothing
    // without a session.
    sessionController?.setAudioTrackId(id)
  }

  fun skipToItem(id: Long) {
    sessionController?.setTextTrackId(id)
  }

  fun setVolume(volume: Double) {
    sessionController?.getCastMediaSessionController()?.setVolume(volume)
  }

  fun addListener(listener: TrackChangeListener) {
    listeners.add(listener)
  }

  fun notifyListeners(
    trackIds: List<Long>,
    activeTrackIds: LongArray
  ) {
    // Listeners are called in the order they were added; a listener added twice is called twice.
    for (trackChangeListener in listeners) {
      trackChangeListener.onTracksChanged(trackIds, activeTrackIds)
    }
  }

  private fun onSessionDisconnected(aVoid: Void?) {
    // Runs after the router has switched back to content, and clears all per-session state.
    sessionController?.disconnect()
    sessionController = null
    stopOnLeave = false
  }

  fun setChromecastPlayerState(chromecastPlayerState: ChromecastPlayerState) {
    this.chromecastPlayerState = chromecastPlayerState
    // With AUTO, an already connected session is joined rather than started, once the state that
    // its controller needs is set.
    if (castStrategy == CastStrategy.AUTO && sessionController == null && castContext.castState == CastState.CONNECTED) {
      joining = true
      onCastStateChanged(CastState.CONNECTED)
    }
  }

  fun loadSource(
    source: SourceDescription?,
    durationSeconds: Double,
    currentTimeInternal: Double,
    playbackRate: Double
  ) {
    // Does nothing without a controller; in onCastConnected the controller was created just before
    // this call.
    sessionController?.loadMedia(source, durationSeconds, currentTimeInternal, playbackRate)
  }

  fun setCurrentTime(currentTime: Double) {
    sessionController?.getCastMediaSessionController()?.setCurrentTime(currentTime)
  }

  fun setMuted(muted: Boolean) {
    sessionController?.getCastMediaSessionController()?.setMuted(muted)
  }

  fun removeItem(id: Long) {
    sessionController?.setVideoTrackId(id)
  }

  fun setPlaybackRate(playbackRate: Double) {
    sessionController?.getCastMediaSessionController()?.setPlaybackRate(playbackRate)
  }

  private fun onSessionSwitched(aVoid: Void?) {
    // The router callback for the switch to the Chromecast player; clearing joining makes onStart
    // the default unless a resume or connect(true) sets it again.
    joining = false
  }
}
