/*
 * Maps profiles in three directions: API model to Profile2, stored summary to Profile2, and
 * Profile2 back to a stored summary. Each path fills only the fields its source has. API profiles
 * carry no gender or birth year. Stored profiles have no kiosk mode, maturity or external TV id.
 * The stored settings keep only deletability and the default avatars.
 */
package net.zenvatra.novaplus.user.model.converter

import net.zenvatra.novaplus.database.model.profiles.ProfileSummary
import net.zenvatra.novaplus.database.model.profiles.UserProfile
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.networking.model.response.ApiProfile

/**
 * Profiles between the API, the app and the database.
 */
class UserProfileConverter {

    /**
     * gender and birthYear are always null here. The settings take canBeDeleted, kioskMode,
     * maturity and externalTvId from the API and leave both default avatars null.
     */
    fun convert(apiProfile: ApiProfile) = with(apiProfile) {
        Profile2(
            id = id,
            image = Profile2.Image(avatar.id, avatar.url),
            isMain = isMain,
            name = name,
            isChild = isChild,
            parentalControl = parentalControl,
            lockType = lockType(protection),
            gender = null,
            birthYear = null,
            settings = Profile2.Settings(canBeDeleted, null, null, kioskMode, maturity, externalTvId),
        )
    }

    /**
     * When the stored settings are null, canBeDeleted and both default avatars become null.
     */
    fun toDomainProfile(summary: ProfileSummary) = with(summary.profile) {
        Profile2(
            id = id,
            image = Profile2.Image(avatar.id, avatar.url),
            isMain = isMain,
            name = name,
            isChild = isChild,
            parentalControl = parentalControl,
            lockType = lockType(protection),
            gender = gender,
            birthYear = birthYear,
            settings = Profile2.Settings(
                settings?.canBeDeleted,
                settings?.defaultAvatar?.let { Profile2.Image(it.id, it.url) },
                settings?.defaultKidsAvatar?.let { Profile2.Image(it.id, it.url) },
                null,
                null,
                null,
            ),
        )
    }

    /**
     * The lock type is stored as its lowercased name, so PIN becomes "pin", which lockType reads
     * back as PIN. index becomes orderIndex, and the summary's second list starts empty.
     */
    fun toProfileSummary(userId: String, profile: Profile2, index: Int) = ProfileSummary(
        UserProfile(
            id = profile.id,
            isMain = profile.isMain,
            name = profile.name,
            isChild = profile.isChild,
            parentalControl = profile.parentalControl,
            protection = profile.lockType.name.lowercase(),
            gender = profile.gender,
            birthYear = profile.birthYear,
            userId = userId,
            orderIndex = index,
            avatar = UserProfile.Avatar(profile.image.id, profile.image.url),
            settings = UserProfile.Settings(
                profile.settings.canBeDeleted,
                profile.settings.defaultAvatar?.let { UserProfile.Avatar(it.id, it.url) },
                profile.settings.defaultKidsAvatar?.let { UserProfile.Avatar(it.id, it.url) },
            ),
        ),
        emptyList(),
    )

    /**
     * Only the exact string "pin" gives PIN. Any other value, including "PIN" in capitals, gives
     * NONE.
     */
    private fun lockType(protection: String) = if (protection == "pin") Profile2.LockType.PIN else Profile2.LockType.NONE
}
