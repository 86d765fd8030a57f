package com.evnorix.ottplayer.log

/**
 * Event-logging action that passes an error to an [EventLogger] if called.
 */
class ErrorLogAction(
    private val tag: String,
    private val message: String,
    private val exception: Exception,
) : (EventLogger) -> Unit {

    /**
     * Logs the error message.
     */
    fun logError(logger: EventLogger) {
        // Forwards the values captured at construction unchanged. Every call logs again, so
        // invoking twice logs twice.
        logger.logError(tag, message, exception)
    }

    /**
     * Delegates to [logError].
     *
     * @see [logError]
     * @see [Function1.invoke]
     */
    override fun invoke(logger: EventLogger) {
        logError(logger)
    }
}
