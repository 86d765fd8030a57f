package com.evnorix.ottplayer.model

/**
 * An audio track offered by the stream, told apart by its language and channel count.
 */
data class AudioTrack(
    val language: String,
    val channelCount: Int
)
