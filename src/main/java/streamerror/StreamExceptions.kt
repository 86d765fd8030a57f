package streamerror

/* The stream's server refused the stream: forbidden, denied, unavailable or rejected. */

class StreamForbiddenException(message: String? = null) : Exception(message)

class StreamDeniedException(message: String? = null) : Exception(message)

class StreamUnavailableException(message: String? = null) : Exception(message)

class StreamRejectedException(message: String? = null) : Exception(message)
