package com.evnorix.ottplayer.log

/**
 * Event-logging action that passes an event to an [EventLogger] if called.
 */
class EventLogAction(
    private val tag: String,
    private val message: String,
) : (EventLogger) -> Unit {

    /**
     * Logs the event message.
     */
    fun logEvent(logger: EventLogger) {
        // Forwards the stored tag and message unchanged. Each invocation produces a separate log
        // entry.
        logger.logEvent(tag, message)
    }

    /**
     * Delegates to [logEvent].
     *
     * @see [logEvent]
     * @see [Function1.invoke]
     */
    override fun invoke(logger: EventLogger) {
        logEvent(logger)
    }
}
