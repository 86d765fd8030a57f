package com.evnorix.ottplayer.nova.controller.model

import androidx.annotation.DrawableRes

/**
 * A row of a settings page: a name, the value that selecting it sets, and an optional icon.
 */
class ContentItem(
    val name: String,
    val value: Any?,
    var selected: Boolean,
    @DrawableRes val icon: Int = 0,
    val enabled: Boolean = true
)
