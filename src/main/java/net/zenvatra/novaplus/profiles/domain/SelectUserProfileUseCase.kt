package net.zenvatra.novaplus.profiles.domain

import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.user.model.AppInitReason
import net.zenvatra.novaplus.user.model.repository.UserRepository

class SelectUserProfileUseCase(
    private val profilesRepository: ProfilesRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(profileId: String, pin: String?) {
        // Authenticate
        val accessToken = profilesRepository.selectUserProfile(profileId, pin)?.newSessionToken

        // Update access token
        accessToken?.let { authRepository.saveToken(it) }

        // Select profile
        try {
            // Runs even when authentication returned no token; the access token already stored is
            // then left unchanged.
            userRepository.appInit(AppInitReason.PROFILE_CHANGED)
        } catch (e: NetworkTimeoutException) {
            // Offline, the profile selected from the stored ones stays selected, without a
            // refresh; any other failure is passed on to the caller.
            return
        }

        // Selection successful, refresh profiles
        try {
            profilesRepository.refreshUserProfiles()
        } catch (e: Exception) {
            // A failed refresh does not undo the selection
        }

        return
    }
}
