package ads

/**
 * An ad of the playback, by its place in the media.
 */
class AdInfo(val type: Type) {
    enum class Type {
        PREROLL,
        MIDROLL,
        POSTROLL
    }
}
