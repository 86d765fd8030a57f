/*
 * Holds the profile tab's state. It joins the user, the user's profiles and an edit-mode flag into
 * one ProfileUiState, which stays null until all three have produced a value. Selecting a profile
 * goes through the profile delegate, and every selection it reports refreshes the profiles, which
 * rebuilds the state. Logout ends the session and then signals the screen through a replayed flow.
 */
package net.zenvatra.novaplus.main.screens.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegate
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegateBase
import net.zenvatra.novaplus.user.model.User
import net.zenvatra.novaplus.user.model.repository.UserRepository

/**
 * The profile tab: the account, its profiles to switch between, its links, and logout.
 */
class ProfileViewModel(
    userRepository: UserRepository,
    private val profilesRepository: ProfilesRepository,
    private val downloadsRepository: DownloadsRepository?,
    private val sessionManager: SessionManager2,
    private val apiEnvironmentRepository: ApiEnvironmentRepository,
    private val profileDelegate: ProfileDelegate,
) : BaseViewModel2(), ProfileDelegateBase by profileDelegate {

    data class ProfileUiState(
        val title: String,
        val subtitle: String?,
        val email: String?,
        val profiles: List<Profile2>,
        val selectedProfileId: String?,
        val isEditingProfiles: Boolean,
        val links: List<User.ProfileLink>,
        val apiEnvironment: ApiEnvironment,
        val isKids: Boolean,
    )

    private val isEditingProfiles = MutableStateFlow(false)

    /**
     * The title prefers the active profile's name over the user's. A missing profile list gives an
     * empty profile list and a non-kids state. The environment is read on each rebuild rather than
     * observed. Once an error reaches catch the flow ends, so the state keeps its last value.
     */
    val uiState: StateFlow<ProfileUiState?> =
        combine(userRepository.observeUser(), profilesRepository.observeUserProfiles(), isEditingProfiles) { user, profiles, editing ->
            val active = profiles?.activeProfile()
            ProfileUiState(
                title = active?.name ?: user.name,
                subtitle = user.subscription?.planLevel?.name,
                email = user.email,
                profiles = profiles?.profiles.orEmpty(),
                selectedProfileId = profiles?.selectedProfileId,
                isEditingProfiles = editing,
                links = user.profileLinks,
                apiEnvironment = apiEnvironmentRepository.environment(),
                isKids = active?.isChild == true,
            )
        }.catch { handleError(it) }.toStateFlow(null)

    /**
     * replay = 1 keeps the logout for a collector that subscribes later.
     */
    private val loggedOut = MutableSharedFlow<Unit>(replay = 1)

    /** The user logged out: the screen closes. */
    val finishActivity: Flow<Unit> = loggedOut

    init {
        launch { profileDelegate.selectedProfiles.collect { profilesRepository.refreshUserProfiles() } }
    }

    /**
     * Returns false when there is no downloads repository.
     */
    suspend fun isAnythingDownloaded(): Boolean =
        downloadsRepository?.isAnythingDownloaded(profilesRepository.getCurrentProfileId()) == true

    fun onProfileClick(profile: Profile2) = launch { profileDelegate.selectProfile(profile) }

    /**
     * Flips edit mode, and the new value rebuilds the state.
     */
    fun toggleEditingProfiles() = isEditingProfiles.update { !it }

    /**
     * The signal is emitted only after logout returns. If logout throws, the screen gets no
     * signal.
     */
    fun logout() = launch {
        sessionManager.logout()
        loggedOut.emit(Unit)
    }
}
