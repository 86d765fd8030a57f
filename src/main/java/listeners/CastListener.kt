package listeners

import cast.CastSession

/**
 * Interface definition for callbacks of casting the playback to another device.
 */
interface CastListener {
    enum class Event {
        STARTED,
        ENDED
    }

    fun onCastError(type: CastSession.Type, code: Int)

    fun onCastStatus(code: Int, message: String)

    fun onCastEvent(event: Event, session: CastSession)
}
