/*
 * Carries out each analytics event on the SDK. Initialization keeps the application context and
 * passes the collector's settings under the SDK's keys. Creating a session builds the video
 * analytics object that the session's later events use, and ending a session reports the end,
 * releases the object and drops it. A session without analytics skips its events, either because
 * creation found no context or because the session has ended. The state here has no lock of its
 * own, and ConvivaSession.post runs events on the session's handler.
 */
package convivabridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants

/**
 * Carries out the events of the video analytics collector with the analytics SDK.
 */
object ConvivaBridge {
    /**
     * Returns a new, empty map on each read, so a caller can fill it without affecting anyone
     * else.
     */
    val emptyTags: HashMap<String, Any>
        get() = hashMapOf()

    /** The application context, once the SDK is initialized. */
    var sessionContext: Context? = null
        private set

    /**
     * Runs posted work on the main thread.
     */
    val sessionHandler = Handler(Looper.getMainLooper())

    fun send(event: ConvivaEvent) {
        when (event) {
            is InitializeEvent -> {
                // Keeps the application context rather than the caller's context, so later
                // sessions that have no context of their own can use it.
                sessionContext = event.context.applicationContext
                ConvivaAnalytics.init(event.context, event.customerKey, event.settings.sdkSettings())
            }
            is CreateSessionEvent -> {
                // Uses the session's own context first and the one from initialization second.
                // With neither, no analytics is built, and every later event of the session does
                // nothing.
                val context = event.session.context ?: sessionContext ?: return
                event.session.analytics = ConvivaAnalytics.buildVideoAnalytics(context)
            }
            is SetPlayerEvent -> event.session.analytics?.setPlayer(event.player, *event.tags)
            is UpdateTagsEvent -> event.session.analytics?.let { analytics ->
                val tags = event.tags.filterValues { it != null }.mapValues { it.value!! }
                // The first tags start the playback report; later ones update its content.
                if (event.session.requested) {
                    analytics.setContentInfo(tags)
                } else {
                    // The flag is set before the report, so only the first tag update reports the
                    // playback request.
                    event.session.requested = true
                    analytics.reportPlaybackRequested(tags)
                }
            }
            is ErrorEvent -> event.session.analytics?.reportPlaybackError(
                event.message,
                when (event.severity) {
                    ErrorSeverity.FATAL -> ConvivaSdkConstants.ErrorSeverity.FATAL
                    ErrorSeverity.WARNING -> ConvivaSdkConstants.ErrorSeverity.WARNING
                }
            )
            is EndSessionEvent -> event.session.analytics?.let {
                it.reportPlaybackEnded()
                it.release()
                // With the analytics dropped, later events of this session do nothing, and a new
                // CreateSessionEvent can build fresh analytics.
                event.session.analytics = null
            }
            is ShutdownEvent -> ConvivaAnalytics.release()
            is CustomEvent -> ConvivaAnalytics.reportAppEvent(event.name, emptyMap())
        }
    }

    /** The collector's settings under the SDK's keys. */
    private fun Map<String, Any>.sdkSettings(): Map<String, Any> = mapNotNull { (key, value) ->
        when (key) {
            "gatewayUrl" -> ConvivaSdkConstants.GATEWAY_URL to value
            "logLevel" -> ConvivaSdkConstants.LOG_LEVEL to ConvivaSdkConstants.LogLevel.valueOf((value as LogLevel).name)
            else -> null
        }
    }.toMap()
}
