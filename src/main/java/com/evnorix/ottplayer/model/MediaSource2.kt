package com.evnorix.ottplayer.model

/**
 * A stream that a provider hands to the player. The player merges all of them into one source.
 */
sealed class MediaSource2 {

    data class MediaStream(
        val url: String,
        val type: StreamType,
        val id: String,
        val name: String
    ) : MediaSource2()

    /**
     * A stream with server-side inserted ads, identified by its asset key.
     */
    data class DaiStream(
        val assetKey: String,
        val type: StreamType
    ) : MediaSource2()

    /**
     * A side-loaded text track.
     */
    data class ProgressiveStream(
        val url: String,
        val type: Type,
        val language: String
    ) : MediaSource2() {
        enum class Type(val mimeType: String) {
            VTT("text/vtt"),
            SRT("application/x-subrip"),
            TTML("application/ttml+xml")
        }
    }
}
