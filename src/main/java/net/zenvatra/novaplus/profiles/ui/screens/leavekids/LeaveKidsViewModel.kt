/*
 * Exposes the active profile from the repository's profile stream as LeaveKidsState.
 */
package net.zenvatra.novaplus.profiles.ui.screens.leavekids

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.profiles.data.ProfilesRepository

/** The kids profile that is left. */
data class LeaveKidsState(val profile: Profile2)

interface LeaveKidsActions {
    fun navigateToProfilesAndClearTask()

    fun finishActivity()
}

class LeaveKidsViewModel(profilesRepository: ProfilesRepository) : BaseViewModel2() {
    /**
     * Missing profile info, or no active profile, maps to null. An error goes to handleError and
     * ends the stream, so the state keeps its last value.
     */
    val state: StateFlow<LeaveKidsState?> = profilesRepository.observeUserProfiles()
        .map { info -> info?.activeProfile()?.let(::LeaveKidsState) }
        .catch { handleError(it) }
        .toStateFlow(null)
}
