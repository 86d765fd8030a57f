package net.zenvatra.novaplus.profiles.ui.screens.select.model

import net.zenvatra.novaplus.domain.profiles.Profile2

/**
 * A tile of the profile list: a profile (and whether it is the one selected now), or the tile that
 * adds one.
 */
sealed class ProfileListItem {
    data class Profile(val profile: Profile2, val isSelected: Boolean) : ProfileListItem()

    object AddProfile : ProfileListItem()
}
