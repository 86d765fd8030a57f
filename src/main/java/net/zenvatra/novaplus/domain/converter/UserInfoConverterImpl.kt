/*
 * Builds the active profile selection from the user info response, converting each profile with
 * UserProfileConverter; a null response yields no profiles.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.profiles.ProfilesInfo
import net.zenvatra.novaplus.networking.model.ApiUser
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse
import net.zenvatra.novaplus.user.model.converter.UserProfileConverter

/**
 * Creates its own UserProfileConverter when none is passed in.
 */
class UserInfoConverterImpl(private val userProfileConverter: UserProfileConverter = UserProfileConverter()) : UserInfoConverter {
    override fun toUserProfile(
        userInfoResponse: UserInfoResponse?,
        currentProfileId: String?,
        externalTvId: String?,
        userProfiles: ApiUser.ApiUserData.ApiUserProfiles?,
    ) = ProfilesInfo.ActiveProfileSelection(
        userInfo = userInfoResponse,
        profiles = userInfoResponse?.profiles.orEmpty().map(userProfileConverter::convert),
        currentProfileId = currentProfileId,
    )
}
