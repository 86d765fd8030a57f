// Stand-in for the cast session of the player library: casting needs a receiver device and the
// cast service, which are not reachable here, so no session is ever current.
package cast

class CastSession(val type: Type, val deviceName: String) {
    enum class Type {
        REMOTE_PLAYER
    }

    companion object {
        val current: CastSession? get() = null
    }
}
