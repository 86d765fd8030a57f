/*
 * The contract for the user's profiles. The Flow members stream the profile list, the selection
 * and selection events. The suspend members do one-off work: loading, creating, changing, deleting
 * and selecting profiles, checking a PIN, and fetching avatars.
 */
package net.zenvatra.novaplus.profiles.data

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.domain.profiles.Profile
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo
import net.zenvatra.novaplus.profiles.data.model.ProfileAvatarsFilter
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection
import net.zenvatra.novaplus.user.model.ProfileSelectionResult
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate

interface ProfilesRepository {
    fun observeProfileEvents(): Flow<ProfilesInfo.ProfileSelectionState?>

    suspend fun updateProfile(profile: ProfileUpdate)

    suspend fun hasCachedProfiles(): Boolean

    fun onLogout()

    suspend fun loadProfile(profileId: String): Profile

    fun observeUserProfilesSelection(): Flow<ProfilesInfo?>

    suspend fun deleteProfile(profileId: String)

    fun observeUserProfiles(): Flow<ProfilesInfo?>

    suspend fun createProfile(): Profile

    /**
     * EditProfileViewModel calls this when its form has a profile id, and calls updateProfile when
     * it has none.
     */
    suspend fun replaceProfile(profileId: String, profile: ProfileUpdate)

    suspend fun resetProfiles()

    suspend fun checkPin(profileId: String, pin: String)

    suspend fun selectUserProfile(profileId: String, pin: String?): ProfileSelectionResult?

    suspend fun getCurrentProfileId(): String?

    suspend fun fetchAvatarSections(filter: ProfileAvatarsFilter): List<ProfileAvatarsSection>

    /**
     * The edit and delete view models call this after a successful save or delete, and before they
     * report that they are done.
     */
    suspend fun refreshUserProfiles()
}
