/*
 * Wraps the NovaApi client for profile work: PIN checks, creating, editing and deleting profiles,
 * listing avatars, loading profiles and account profile info, and switching the active profile.
 * Write methods turn a ProfileUpdate or ids into request objects, while read methods pass the
 * API's responses through the injected converters to get domain models. The class keeps no state
 * beyond its three dependencies, and nothing is caught here, so any failure from an API call
 * reaches the caller.
 */
package net.zenvatra.novaplus.profiles.data.datasource

import net.zenvatra.novaplus.domain.converter.UserInfoConverter
import net.zenvatra.novaplus.domain.profiles.Profile
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.CheckPinRequest
import net.zenvatra.novaplus.networking.model.request.EditUserProfileRequest
import net.zenvatra.novaplus.profiles.data.model.ProfileAvatarsFilter
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection
import net.zenvatra.novaplus.user.model.ProfileSelectionResult
import net.zenvatra.novaplus.user.model.converter.UserProfileConverter
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate

class RemoteProfilesDataSource(
    private val apiDescription: NovaApi,
    private val userProfileConverter: UserProfileConverter,
    private val userProfileInfoConverter: UserInfoConverter,
) {

    suspend fun checkPin(profileId: String, pin: String) {
        // The call's return value is dropped, so this method returns nothing either way.
        apiDescription.verifyProfilePin(CheckPinRequest(pin, profileId))
    }

    suspend fun updateUserProfile(profile: ProfileUpdate) {
        // Builds the request from the update and sends it to createProfile, not to an id-based
        // endpoint; maturity goes out as its number form, or null when unset.
        apiDescription.createProfile(
            EditUserProfileRequest(
                profile.name,
                EditUserProfileRequest.Settings(
                    profile.kioskMode,
                    profile.avatar,
                    profile.externalTvId,
                    profile.maturity?.toNumber()
                )
            )
        )
    }

    suspend fun deleteUserProfile(profileId: String) {
        apiDescription.deleteProfile(profileId)
    }

    suspend fun updateUserProfileById(profileId: String, profile: ProfileUpdate) {
        // Sends the same request shape as updateUserProfile, but addressed to the given profile
        // id.
        apiDescription.updateProfile(profileId,
            EditUserProfileRequest(
                profile.name,
                EditUserProfileRequest.Settings(
                    profile.kioskMode,
                    profile.avatar,
                    profile.externalTvId,
                    profile.maturity?.toNumber()
                )
            ))
    }

    // Sections without any avatars are left out.
    suspend fun getAvailableAvatars(filter: ProfileAvatarsFilter): List<ProfileAvatarsSection> =
        apiDescription.getProfileAvatars(filter.toParams())
            .map {
                // Each API section is mapped before filtering, so the emptiness check sees the
                // converted avatar list. For example, sections A with two avatars and B with none
                // yield only A.
                ProfileAvatarsSection(
                    it.group,
                    it.title,
                    it.avatars.map {
                        // Here the inner it is one avatar, which shadows the outer section.
                        ProfileAvatarsSection.Avatar(
                            it.name,
                            it.url
                        )
                    })
            }
            .filter { it.avatars.isNotEmpty() }

    suspend fun getDefaultUserProfile(): Profile =
        apiDescription.getCurrentProfile().let(userProfileConverter::convert)

    suspend fun getUserProfile(profileId: String): Profile =
        apiDescription.getProfile(profileId).let(userProfileConverter::convert)

    // Returns null when the response carries no user.
    suspend fun getUserProfilesInfo(): ProfilesInfo.ActiveProfileSelection? =
        apiDescription.getUserInfo()
            .let {
                // Because let is inline, this return exits getUserProfilesInfo itself with null,
                // not just the lambda.
                val user = it.user ?: return null
                userProfileInfoConverter.toUserProfile(
                    it,
                    user.activeProfile,
                    user.kiosk?.externalTvId,
                    user.kiosk?.kioskAssignments
                )
            }

    // The new session token for the selected profile comes back in a response header.
    suspend fun selectUserProfile(
        profileId: String,
        pin: String?
    ): ProfileSelectionResult? {
        // A response without the token header yields null instead of a result.
        return apiDescription.selectProfile(profileId, pin)
            .headers()[HEADER_UPDATED_TOKEN]
            ?.let { newSessionToken ->
                ProfileSelectionResult(newSessionToken)
            }
    }

    companion object {
        private const val HEADER_UPDATED_TOKEN = "x-updated-token"
    }
}
