/*
 * Reports playback of an OttPlayerFragment to Conviva through the convivabridge API. attach
 * registers three listeners on the fragment and a process lifecycle observer. startSession
 * initializes the bridge, opens a ConvivaSession bound to the ExoPlayer and posts content tags
 * built from the fragment's MediaProvider. The session ends when the provider changes, when
 * playback reaches END, when a new session starts or on detach. Errors go to the open session as
 * fatal, and app foreground and background moves are sent as custom events while a session is
 * open. A counter shared by all instances lets release shut the bridge down only when no session
 * remains.
 */
package com.evnorix.ottplayer.conviva

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.evnorix.ottplayer.AnalyticsCollector
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.listener.ErrorListener
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.listener.PlayerEventListener
import com.evnorix.ottplayer.model.MediaInfo
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.model.VideoResolution
import convivabridge.ConvivaBridge
import convivabridge.ConvivaBridge.emptyTags
import convivabridge.ConvivaBridge.send
import convivabridge.ConvivaSession
import convivabridge.CreateSessionEvent
import convivabridge.CustomEvent
import convivabridge.EndSessionEvent
import convivabridge.ErrorEvent
import convivabridge.ErrorSeverity
import convivabridge.InitializeEvent
import convivabridge.LogLevel
import convivabridge.SetPlayerEvent
import convivabridge.ShutdownEvent
import convivabridge.UpdateTagsEvent

/**
 * A basic conviva collector, which can be extended by creating a subclass and overriding the [addMetadata] method.
 *
 * @property customerKey The Conviva customer key
 * @property viewerId An optional viewer ID
 * @property gatewayUrl An optional gateway URL
 */
open class ConvivaCollector(
  val customerKey: String,
  val viewerId: String?,
  val gatewayUrl: String?,
) : AnalyticsCollector {

  /**
   * Reads values in the same order writeToParcel writes them: customerKey, gatewayUrl, viewerId.
   * Named arguments map them despite the primary constructor's different order, and a null
   * customerKey in the parcel makes !! throw.
   */
  constructor(parcel: Parcel) : this(
    customerKey = parcel.readString()!!,
    gatewayUrl = parcel.readString(),
    viewerId = parcel.readString(),
  )

  /**
   * Set by attach and cleared by detach; startSession needs it for the application context, the
   * provider and the loaded sources.
   */
  private var fragment: OttPlayerFragment? = null
  /**
   * The open session, or null when none; each non-null session is counted once in activeSessions.
   */
  private var session: ConvivaSession? = null

  /**
   * Only MEDIA_PROVIDER_CHANGED ends the session; other player events are ignored.
   */
  private val mediaProviderListener = object : PlayerEventListener {
    override fun onPlayerEvent(player: OttPlayerFragment, event: PlayerEventListener.PlayerEvent) {
      if (event == PlayerEventListener.PlayerEvent.MEDIA_PROVIDER_CHANGED) {
        endSession()
      }
    }
  }

  private val playbackListener = object : PlaybackEventListener {
    override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
      if (event == PlaybackEventListener.PlayerEvent.END) {
        endSession()
      }
    }

    override fun onPositionChanged(position: Long) {}
    override fun onResolutionChanged(resolution: VideoResolution) {}
    override fun onProgress(position: Long, duration: Long) {}
  }

  /**
   * The session is read twice; the inner elvis returns from the lambda if it became null between
   * reads. The error's string form is posted with FATAL severity.
   */
  private val errorListener = ErrorListener { error, _ ->
    session?.post(ErrorEvent(session ?: return@ErrorListener, "$error", ErrorSeverity.FATAL))
  }

  private val processLifecycleObserver = object : DefaultLifecycleObserver {
    // Adding an observer to ProcessLifecycleOwner replays events up to the current state, so when
    // attach runs with the app already started, the first onStart is that replay rather than a
    // real return to foreground; this flag skips it.
    private var isFirstStart = true

    override fun onStart(owner: LifecycleOwner) {
      if (isFirstStart) isFirstStart = false
      else if (session != null) send(CustomEvent("App.Foregrounded"))
    }

    // Needs only an open session; it does not depend on whether a start was seen first.
    override fun onStop(owner: LifecycleOwner) {
      if (session != null) send(CustomEvent("App.Backgrounded"))
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
  }

  /**
   * Must run before startSession, which throws without an attached fragment.
   */
  override fun attach(fragment: OttPlayerFragment) {
    this.fragment = fragment
    fragment.playerEventListeners += mediaProviderListener
    fragment.errorListeners += errorListener
    fragment.playbackListeners += playbackListener
    ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
  }

  /**
   * Removes the lifecycle observer before ending the session, so no app events are sent after
   * detach.
   */
  override fun detach() {
    ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
    endSession()
    fragment?.playerEventListeners?.remove(mediaProviderListener)
    fragment?.errorListeners?.remove(errorListener)
    fragment?.playbackListeners?.remove(playbackListener)
    fragment = null
  }

  /**
   * endSession runs first and closes any prior session, which keeps activeSessions balanced when
   * startSession is called twice with no end event in between.
   */
  override fun startSession(player: ExoPlayer, videoSurfaceView: View) {
    endSession()
    // Throws IllegalStateException when no fragment is attached or it has no context.
    val context = checkNotNull(fragment?.context?.applicationContext) { "Player is not attached" }
    // The bridge is initialized on every session start, not once per process.
    if (gatewayUrl != null) {
      // Initialize with the custom gateway and log level
      send(InitializeEvent(context, customerKey, settings = hashMapOf("gatewayUrl" to gatewayUrl, "logLevel" to LogLevel.INFO)))
    } else {
      // Initialize with default settings
      send(InitializeEvent(context, customerKey, settings = emptyTags))
    }
    // Session state comes from the shared ConvivaBridge context and handler.
    val newSession = ConvivaSession(ConvivaBridge.sessionContext, ConvivaBridge.sessionHandler)
    send(CreateSessionEvent(newSession))
    session = newSession
    newSession.post(SetPlayerEvent(newSession, emptyArray(), player))
    // Counted after the session is stored, mirroring endSession, which decrements only when
    // session is non-null.
    activeSessions++

    // set up content metadata
    fragment?.mediaProvider?.let { provider ->
      val info = provider.mediaInfo

      // Url of the selected stream, "unknown" if there is none
      val streamUrl = fragment?.loadedSources?.filterIsInstance<MediaSource2.MediaStream>()?.firstOrNull()?.url ?: "unknown"

      // Title formatted as [ID] ASSET_NAME by default. See additional cases below
      var title: String = when (info.type) {
        // For example id "42", title null and name "Foo" give "[42] Foo".
        MediaInfo.Type.MOVIE -> "[${info.id}] ${info.title ?: info.name}"
        // For example id "7", title "Pilot", seasonNumber 1, episodeNumber 2 and showTitle null
        // give "[7] Pilot - S:1:E2 - unknown".
        MediaInfo.Type.SERIES, MediaInfo.Type.SEASON, MediaInfo.Type.EPISODE ->
          "[${info.id}] ${info.title ?: info.name} - S:${info.seasonNumber ?: "unknown"}:E${info.episodeNumber ?: "unknown"} - ${info.showTitle ?: "unknown"}"
        // Live content is keyed by channelNumber instead of id.
        MediaInfo.Type.LIVESTREAM, MediaInfo.Type.SIMULCAST ->
          "[${info.channelNumber}] ${info.title ?: info.name}"
        else -> "[${info.id}] ${info.title ?: info.name}"
      }

      // Conviva tags describing the content
      val metadataMap: HashMap<String, Any?> = hashMapOf(
        "Conviva.streamUrl" to streamUrl,
        "Conviva.assetName" to title,
        "Conviva.isLive" to (info.isLive == true),
        "Conviva.playerName" to "OttPlayer for Android",
        "Conviva.viewerId" to viewerId,

        "c3.cm.contentType" to if (info.isLive == true) "Live" else "VOD",
        "c3.cm.channel" to (info.channel ?: "Null"),
        "c3.cm.brand" to "NA",
        "c3.cm.affiliate" to "NA",
        "c3.cm.categoryType" to when (info.type) {
          MediaInfo.Type.MOVIE -> "Movies"
          MediaInfo.Type.SERIES -> "Series"
          MediaInfo.Type.SEASON -> "Seasons"
          MediaInfo.Type.EPISODE -> "Episodic"
          MediaInfo.Type.VIDEOPART -> "Videoparts"
          MediaInfo.Type.LIVESTREAM -> "Livestreams"
          MediaInfo.Type.SIMULCAST -> "Simulcasts"
          MediaInfo.Type.COLLECTION -> "Collections"
          MediaInfo.Type.TRAILER -> "Trailers"
          MediaInfo.Type.BONUS -> "Bonuses"
          MediaInfo.Type.BUNDLE -> "Bundles"
          MediaInfo.Type.PROMOTION -> "Promotions"
          // type is nullable, so null is listed to keep the when exhaustive.
          null -> "NA"
        },
        "c3.cm.name" to "NA",
        "c3.cm.id" to info.id,
        "c3.cm.seriesName" to (info.seriesName ?: "Null"),
        "c3.cm.seasonNumber" to (info.seasonNumber?.toString() ?: "Null"),
        "c3.cm.showTitle" to (info.showTitle ?: info.title ?: info.name ?: "Null"),
        "c3.cm.episodeNumber" to (info.episodeNumber?.toString() ?: "Null"),
        "c3.cm.genre" to "NA",
        "c3.cm.genreList" to "NA",
        "c3.cm.utmTrackingUrl" to "NA",
      )
      // add custom metadata provided by subclass
      addMetadata(provider, metadataMap)

      // update session metadata tags with the collected metadata
      session?.let { it.post(UpdateTagsEvent(it, metadataMap)) }
    }
  }

  /**
   * activeSessions is shared by all instances, so while any instance still holds a session this
   * call does nothing.
   */
  override fun release() {
    if (activeSessions == 0) send(ShutdownEvent())
  }

  private fun endSession() {
    // The null guard keeps repeated calls, such as END followed by detach, from decrementing twice
    // for one session.
    if (session != null) activeSessions--
    session?.post(EndSessionEvent(session ?: return))
    session = null
  }

  /**
   * Called after the default tags are built and before they are posted, so a subclass can add or
   * overwrite entries. It runs only when the fragment has a media provider.
   */
  open fun addMetadata(provider: MediaProvider, metadata: HashMap<String, Any?>) {
    // Provide any media provider additional info in this method
  }

  override fun onReset() { }

  /**
   * Only the three constructor values are written; fragment, session and listeners are not, so a
   * recreated collector must be attached again.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(customerKey)
    dest.writeString(gatewayUrl)
    dest.writeString(viewerId)
  }

  /**
   * 0 because no file descriptors are written.
   */
  override fun describeContents(): Int { return 0 }

  /**
   * Equality uses only the three configuration values, matching hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    return other is ConvivaCollector &&
      customerKey == other.customerKey &&
      gatewayUrl == other.gatewayUrl &&
      viewerId == other.viewerId
  }

  /**
   * Combines fields with the usual multiplier of 31; a null value contributes 0.
   */
  override fun hashCode(): Int {
    var result = customerKey.hashCode()
    result = result * 31 + (gatewayUrl?.hashCode() ?: 0)
    result = result * 31 + (viewerId?.hashCode() ?: 0)
    return result
  }

  /**
   * Returns the same fixed string for every instance and shows none of the key or ids.
   */
  override fun toString(): String = "ConvivaCollector()"

  companion object {
    /**
     * Incremented in startSession and decremented in endSession across every ConvivaCollector
     * instance.
     */
    private var activeSessions = 0
    @Suppress("unused")
    @JvmField val CREATOR: Parcelable.Creator<ConvivaCollector> = object : Parcelable.Creator<ConvivaCollector> {
      // Delegates to the Parcel constructor.
      override fun createFromParcel(source: Parcel): ConvivaCollector = ConvivaCollector(source)
      override fun newArray(size: Int): Array<ConvivaCollector?> = arrayOfNulls(size)
    }
  }
}
