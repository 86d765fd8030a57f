package com.evnorix.ottplayer.log

/**
 * Event-logging action that passes an exception to an [EventLogger] if called.
 */
class ExceptionLogAction(
    private val tag: String,
    private val message: String,
    private val exception: Exception,
) : (EventLogger) -> Unit {

    /**
     * Logs the exception message.
     */
    fun logException(logger: EventLogger) {
        // Routes to logException, not logError as ErrorLogAction does. Each invocation logs the
        // captured exception again.
        logger.logException(tag, message, exception)
    }

    /**
     * Delegates to [logException].
     *
     * @see [logException]
     * @see [Function1.invoke]
     */
    override fun invoke(logger: EventLogger) {
        logException(logger)
    }
}
