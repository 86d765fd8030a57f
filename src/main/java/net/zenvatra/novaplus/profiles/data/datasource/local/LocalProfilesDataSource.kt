/*
 * Stores user profiles on the device across three sources: a profiles DAO, an activations DAO and
 * a metadata store. Reads merge the latest value of all three into one selection state. Writes go
 * to each source in separate calls, so observers may see partly updated combinations.
 */
package net.zenvatra.novaplus.profiles.data.datasource.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import net.zenvatra.novaplus.database.dao.ProfileActivationDao
import net.zenvatra.novaplus.database.dao.UserProfilesDao
import net.zenvatra.novaplus.database.model.profiles.ProfileSummary
import net.zenvatra.novaplus.domain.profiles.ProfileEntry
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo
import net.zenvatra.novaplus.profiles.data.datasource.converter.ProfileActivationConverter
import net.zenvatra.novaplus.user.model.converter.UserProfileConverter

class LocalProfilesDataSource(
    private val profilesDao: UserProfilesDao,
    private val profilesActivationsDao: ProfileActivationDao,
    private val userProfileConverter: UserProfileConverter,
    private val profilesActivationsConverter: ProfileActivationConverter,
    private val profilesMetadataDataStore: ProfileLocalStore
) {
    /**
     * combine emits only after each flow has produced a value, then again on any change; missing
     * metadata yields null even when profiles exist.
     */
    fun observeUserProfiles(): Flow<ProfilesInfo.ProfileSelectionState?> {
        return combine(
            profilesDao.observeProfiles(),
            profilesActivationsDao.observeActivations(),
            profilesMetadataDataStore.observeProfilesMetadata(),
        ) { profiles, profilesActivations, profilesMetadata ->
            if (profilesMetadata != null) {
                ProfilesInfo.ProfileSelectionState(
                    profiles = profiles.map(userProfileConverter::toDomainProfile),
                    metadata = profilesMetadata,
                    activations = profilesActivations.map(profilesActivationsConverter::toDomainActivation)
                )
            } else null
        }
    }

    suspend fun saveUserProfiles(profilesInfo: ProfilesInfo) {
        // The list position becomes the profile's order, so the third profile is saved with index
        // 2.
        val aggregateProfiles = profilesInfo.profiles.mapIndexed { index, profile ->
            userProfileConverter.toProfileSummary(
                profilesInfo.metadata.userId,
                profile,
                index,
            )
        }

        profilesDao.replaceProfiles(aggregateProfiles.map(ProfileSummary::profile))
        // A summary can carry several order rows, which flatMap joins into one list for a single
        // insert after the profiles themselves.
        profilesDao.insertProfileOrders(aggregateProfiles.flatMap(ProfileSummary::profileOrders))
        profilesMetadataDataStore.save(profilesInfo.metadata)
    }

    suspend fun activateProfile(
        profileId: String,
        pin: String?,
    ) {
        // Builds a ProfileEntry from the id and optional pin so the shared converter produces the
        // row.
        profilesActivationsDao.insertActivation(
            profilesActivationsConverter.toDatabaseActivation(
                ProfileEntry(profileId, pin)
            )
        )
    }

    suspend fun setSelectedProfile(profileId: String) {
        // Reads the current metadata once; if none is stored, the selection is dropped without
        // error.
        profilesMetadataDataStore.observeProfilesMetadata().first()?.let {
            profilesMetadataDataStore.save(it.copy(selectedProfileId = profileId))
        }
    }

    /**
     * Removes profiles and metadata but leaves activation rows untouched.
     */
    suspend fun clearAll() {
        profilesDao.deleteAllProfiles()
        profilesMetadataDataStore.clear()
    }
}
