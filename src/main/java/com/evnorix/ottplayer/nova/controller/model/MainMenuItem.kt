package com.evnorix.ottplayer.nova.controller.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An entry of the settings menu, which opens the page of its type.
 */
class MainMenuItem(
    val type: Type,
    @DrawableRes val icon: Int,
    @StringRes val title: Int
) {
    var selected = false

    enum class Type {
        VIDEO_QUALITY,
        AUDIO_LANGUAGE,
        SUBTITLES_LANGUAGE
    }
}
