package net.zenvatra.novaplus.main.screens.profile.settings

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.main.R

/** The download settings as the settings screen shows them. */
data class SettingsData(val networkRestriction: NetworkRestriction, val quality: VideoQuality2)

/** A download quality to pick: the quality's name as its id, its label as the name shown. */
@Parcelize
data class SettingsQualityItem(override val id: String, override val name: String, override val isSelected: Boolean) : SelectableItem

@get:StringRes
val VideoQuality2.labelRes: Int
    get() = when (this) {
        VideoQuality2.MAXIMUM -> R.string.settings_quality_maximum
        VideoQuality2.HIGH -> R.string.settings_quality_high
        VideoQuality2.LOW -> R.string.settings_quality_low
    }
