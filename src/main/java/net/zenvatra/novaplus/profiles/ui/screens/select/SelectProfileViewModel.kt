/*
 * Builds the profile picker's state by combining the repository's stream of profile info with a
 * local edit flag, and relays selections to the screen. A click goes to the delegate's
 * selectProfile, and the resulting id comes back through the delegate's selectedProfiles into a
 * replaying flow that the screen observes.
 */
package net.zenvatra.novaplus.profiles.ui.screens.select

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegate
import net.zenvatra.novaplus.profiles.delegates.ProfileDelegateBase
import net.zenvatra.novaplus.profiles.ui.screens.select.model.ProfileListItem

/**
 * The account's profiles to choose from; in edit mode a tap opens the profile's form instead.
 */
class SelectProfileViewModel(
    profilesRepository: ProfilesRepository,
    private val profileDelegate: ProfileDelegate,
) : BaseViewModel2(), ProfileDelegateBase by profileDelegate {

    /**
     * isLoaded is true in every state built here; before any profile info arrives, the state is
     * null instead.
     */
    data class UiState(val isLoaded: Boolean, val isEditing: Boolean, val items: List<ProfileListItem>)

    private val isEditing = MutableStateFlow(false)

    /**
     * Recomputed whenever either source emits, so toggling edit mode rebuilds the list. Null
     * profile info gives a null state rather than an empty list.
     */
    val uiState: StateFlow<UiState?> = combine(profilesRepository.observeUserProfiles(), isEditing) { info, editing ->
        info?.let {
            // Profiles [a, b] with selectedProfileId b give Profile(a, false), Profile(b, true),
            // AddProfile, so the add tile is always last.
            UiState(true, editing, it.profiles.map { profile -> ProfileListItem.Profile(profile, profile.id == it.selectedProfileId) } + ProfileListItem.AddProfile)
        }
    }.catch { handleError(it) }.toStateFlow(null)

    /**
     * replay = 1 keeps the last id, so a collector that subscribes after a selection still
     * receives it.
     */
    private val selected = MutableSharedFlow<String>(replay = 1)

    /** The profile that was selected, once it is. */
    val profileSelected: SharedFlow<String> = selected

    init {
        // Forwards every id the delegate reports, so profileSelected mirrors selectedProfiles
        // instead of the click itself.
        launch { profileDelegate.selectedProfiles.collect { selected.emit(it) } }
    }

    /**
     * The chosen id reaches profileSelected through the collector in init, not through this call's
     * result.
     */
    fun onProfileClick(profile: Profile2) = launch { profileDelegate.selectProfile(profile) }

    fun toggleEditing() = isEditing.update { !it }
}
