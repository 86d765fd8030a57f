/*
 * Defines the requests that ConvivaBridge.send carries out. Each session event names the
 * ConvivaSession whose analytics it acts on. The file also holds the severities and log levels
 * that the bridge maps to the SDK's own constants.
 */
package convivabridge

import android.content.Context

/**
 * A request to the video analytics service, carried out by [ConvivaBridge.send].
 */
sealed class ConvivaEvent

class InitializeEvent(val context: Context, val customerKey: String, val settings: Map<String, Any>) : ConvivaEvent()

class CreateSessionEvent(val session: ConvivaSession) : ConvivaEvent()

class SetPlayerEvent(val session: ConvivaSession, val tags: Array<Map<String, Any>>, val player: Any) : ConvivaEvent()

/**
 * Entries with null values are dropped before the tags reach the SDK.
 */
class UpdateTagsEvent(val session: ConvivaSession, val tags: Map<String, Any?>) : ConvivaEvent()

class ErrorEvent(val session: ConvivaSession, val message: String, val severity: ErrorSeverity) : ConvivaEvent()

class EndSessionEvent(val session: ConvivaSession) : ConvivaEvent()

class ShutdownEvent : ConvivaEvent()

class CustomEvent(val name: String) : ConvivaEvent()

enum class ErrorSeverity {
    FATAL,
    WARNING
}

/**
 * The bridge looks up the SDK's log level by the constant's name, so these names must match the
 * SDK's.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
