/*
 * Coordinates profile data between a remote source and a local cache: remote calls do the writes
 * and lookups, while observers read the local source's profile flow. A refresh fetches profile
 * info remotely, saves it locally and upserts the user record through the DAO and converter. The
 * observe methods refresh first and then stream the cached selection, tagged by whether that
 * refresh counts as successful. PIN checks and profile selection fall back to cached entries when
 * the remote call times out.
 */
package net.zenvatra.novaplus.profiles.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.database.dao.UserDao
import net.zenvatra.novaplus.domain.exception.InvalidPinException
import net.zenvatra.novaplus.domain.exception.MissingPinException
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.domain.exception.ProfileSyncException
import net.zenvatra.novaplus.domain.profiles.Profile
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo as ProfileSelection
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo.ActiveProfileSelection
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo.ProfileSelectionState
import net.zenvatra.novaplus.profiles.data.datasource.RemoteProfilesDataSource
import net.zenvatra.novaplus.profiles.data.datasource.local.LocalProfilesDataSource
import net.zenvatra.novaplus.profiles.data.model.ProfileAvatarsFilter
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection
import net.zenvatra.novaplus.user.model.ProfileSelectionResult
import net.zenvatra.novaplus.user.model.converter.UserConverter
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import net.zenvatra.novaplus.utils.AwaitingScope

internal class ProfilesRepositoryImpl(
    private val remoteProfilesDataSource: RemoteProfilesDataSource,
    private val localProfilesDataSource: LocalProfilesDataSource,
    private val appCoroutineScope: AwaitingScope,
    private val userDao: UserDao,
    private val userConverter: UserConverter
) : ProfilesRepository {

    override fun observeProfileEvents(): Flow<ProfileSelectionState?> {
        return localProfilesDataSource.observeUserProfiles()
    }

    override suspend fun updateProfile(profile: ProfileUpdate) {
        remoteProfilesDataSource.updateUserProfile(profile)
    }

    override suspend fun hasCachedProfiles(): Boolean {
        // Reads only the current cached value. A null state or a null profile list counts as
        // having no profiles.
        return localProfilesDataSource.observeUserProfiles().first()?.profiles?.isNotEmpty() == true
    }

    override fun onLogout() {
        // Runs the clear in the app scope rather than the caller's, so onLogout returns without
        // waiting for the cache to be cleared.
        appCoroutineScope.launch {
            resetProfiles()
        }
    }

    override suspend fun loadProfile(profileId: String): Profile {
        return remoteProfilesDataSource.getUserProfile(profileId)
    }

    override fun observeUserProfilesSelection(): Flow<ProfileSelection?> = flow {
        // A ProfileSyncException keeps this flag true, because refreshUserProfiles has already
        // saved any selection the exception carried. Any other error, including a timeout, sets it
        // false. Cached data is emitted in both cases.
        var canLoadProfiles = true
        try {
            refreshUserProfiles()
        } catch (profileError: ProfileSyncException) {
            // Ignore
        } catch (e: Throwable) {
            canLoadProfiles = false
        }

        emitProfilesFor(canLoadProfiles)
    }

    override suspend fun deleteProfile(profileId: String) {
        remoteProfilesDataSource.deleteUserProfile(profileId)
    }

    override fun observeUserProfiles(): Flow<ProfileSelection?> = flow {
        // Emits the cached snapshot before the network refresh, so collectors see data at once.
        emit(getCachedSelection())

        var canLoadProfiles = true
        // Only timeouts are caught here. A ProfileSyncException or any other error fails the flow
        // after the first emission.
        try {
            refreshUserProfiles()
        } catch (e: NetworkTimeoutException) {
            canLoadProfiles = false
        }

        emitProfilesFor(canLoadProfiles)
    }

    override suspend fun createProfile(): Profile {
        return remoteProfilesDataSource.getDefaultUserProfile()
    }

    override suspend fun replaceProfile(profileId: String, profile: ProfileUpdate) {
        remoteProfilesDataSource.updateUserProfileById(profileId, profile)
    }

    override suspend fun resetProfiles() {
        localProfilesDataSource.clearAll()
    }

    override suspend fun checkPin(profileId: String, pin: String) {
        try {
            remoteProfilesDataSource.checkPin(profileId, pin)
        } catch (e: NetworkTimeoutException) {
            // On timeout the PIN is compared with the cached entry. If the profile is not cached,
            // the original timeout is rethrown. For example, a cached PIN "1234" with input "1234"
            // returns normally.
            val storedProfile = localProfilesDataSource.observeUserProfiles().first()?.entries
                ?.firstOrNull { it.id == profileId } ?: throw e
            if (storedProfile.pin != pin) throw InvalidPinException()
        }
    }

    override suspend fun selectUserProfile(profileId: String, pin: String?): ProfileSelectionResult? {
        try {
            val result = remoteProfilesDataSource.selectUserProfile(profileId, pin)
            // The profile is activated locally only after the remote selection succeeds. If the
            // remote call throws, the cache is left unchanged before the fallback runs.
            localProfilesDataSource.activateProfile(profileId, pin)
            return result
        } catch (e: NetworkTimeoutException) {
            val storedProfile = localProfilesDataSource.observeUserProfiles().first()?.entries
                ?.firstOrNull { it.id == profileId } ?: throw e

            // Order matters here. A missing PIN for a protected profile is reported before a
            // mismatch. Any other difference, such as a PIN given for a profile with no cached
            // PIN, is treated as invalid.
            if (storedProfile.pin != null && pin == null) throw MissingPinException(null)
            if (storedProfile.pin != pin) throw InvalidPinException()

            // Offline: fall back to the cached profile.
            localProfilesDataSource.setSelectedProfile(profileId)
        }

        // This is reached only through the offline fallback, so null tells callers no remote
        // result exists.
        return null
    }

    override suspend fun getCurrentProfileId(): String? =
        localProfilesDataSource.observeUserProfiles().first()?.activeProfile()?.id


    override suspend fun fetchAvatarSections(filter: ProfileAvatarsFilter): List<ProfileAvatarsSection> {
        return remoteProfilesDataSource.getAvailableAvatars(filter)
    }

    override suspend fun refreshUserProfiles() {
        try {
            // A null response returns early without touching the cache or the user record.
            val profilesInfoResponse = remoteProfilesDataSource.getUserProfilesInfo() ?: return

            localProfilesDataSource.saveUserProfiles(profilesInfoResponse)

            // Update usermodel
            profilesInfoResponse.userInfo?.let { ui ->
                userDao.upsertUserComplete(userConverter.toDatabaseUser(ui))
            }
        } catch (e: ProfileSyncException) {
            // Before rethrowing, saves the partial selection attached to the sync failure so the
            // cache reflects it.
            e.additionalData?.selection?.let { selection ->
                localProfilesDataSource.saveUserProfiles(selection)
            }

            throw e
        }
    }

    private suspend fun FlowCollector<ProfileSelection?>.emitProfilesFor(hasRefreshedProfiles: Boolean) {
        val cachedSelection = localProfilesDataSource.observeUserProfiles()
        // emitAll forwards every later value of the local flow, so observers also see cache
        // changes made after the refresh.
        emitAll(cachedSelection.map { it?.toProfileSelection(hasRefreshedProfiles) })
    }

    private suspend fun getCachedSelection(): ProfileSelection? =
        localProfilesDataSource.observeUserProfiles().map { it }.first()

    /**
     * When refreshed, the state is rebuilt as an ActiveProfileSelection with a null first
     * argument, the current profiles and the selected id. Otherwise the cached state passes
     * through unchanged.
     */
    private fun ProfileSelectionState.toProfileSelection(hasRefreshedProfiles: Boolean): ProfileSelection =
        if (hasRefreshedProfiles) ActiveProfileSelection(null, profiles, selectedProfileId) else this

}
