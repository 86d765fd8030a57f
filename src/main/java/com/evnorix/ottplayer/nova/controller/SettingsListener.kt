package com.evnorix.ottplayer.nova.controller

import com.evnorix.ottplayer.model.VideoResolution

/**
 * Interface definition for callbacks of the choices that the user makes in the player's settings.
 */
interface SettingsListener {
    fun onAudioLanguageChanged(language: String?)

    fun onSubtitlesChanged(language: String?)

    fun onVideoQualityChanged(resolution: VideoResolution?)
}
