/*
 * View model for the profile form. With no profile id the form starts empty right away; with an id
 * it stays null until the profile loads and fills it. The change handlers edit the form only once
 * it exists. save sends a ProfileUpdate that creates or replaces the profile, then refreshes the
 * profile list and emits saved.
 */
package net.zenvatra.novaplus.profiles.ui.screens.edit

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.screens.edit.EditProfileArgs
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate

/**
 * The form of a profile: its name, avatar and whether it is a kids profile. Saving creates the
 * profile when the form has no profile id, else changes that profile.
 */
class EditProfileViewModel(
    private val args: EditProfileArgs,
    private val profilesRepository: ProfilesRepository,
) : BaseViewModel2() {

    /**
     * canDelete comes from the loaded profile's settings. isSaving is true while a save request
     * runs.
     */
    data class State(
        val name: String = "",
        val avatar: ProfileAvatarsSection.Avatar? = null,
        val isKids: Boolean = false,
        val canDelete: Boolean = false,
        val isSaving: Boolean = false,
    )

    /**
     * Null means an existing profile is still loading.
     */
    private val form = MutableStateFlow<State?>(if (args.profileId == null) State() else null)
    val state: StateFlow<State?> = form

    /**
     * The profile as loaded, kept so save can tell whether the kids setting changed. It stays null
     * for a new profile.
     */
    private var loaded: Profile2? = null

    /**
     * replay = 1 keeps the event for a fragment that starts collecting after the save ended.
     */
    private val savedEvents = MutableSharedFlow<Unit>(replay = 1)

    /** The profile was saved. */
    val saved: SharedFlow<Unit> = savedEvents

    init {
        // If loadProfile throws, the form is never assigned and stays null, so the screen shows
        // nothing.
        args.profileId?.let { id ->
            launch {
                val profile = profilesRepository.loadProfile(id).also { loaded = it }
                // The avatar is rebuilt from the profile image's id and URL.
                form.value = State(
                    name = profile.name,
                    avatar = ProfileAvatarsSection.Avatar(profile.image.id, profile.image.url),
                    isKids = profile.isChild,
                    canDelete = profile.settings.canBeDeleted == true,
                )
            }
        }
    }

    /**
     * ?.copy leaves a null form null, so edits made before the load finishes are dropped.
     */
    fun onNameChange(name: String) = form.update { it?.copy(name = name) }

    fun onAvatarSelected(avatar: ProfileAvatarsSection.Avatar) = form.update { it?.copy(avatar = avatar) }

    fun onKidsChange(isKids: Boolean) = form.update { it?.copy(isKids = isKids) }

    fun save() {
        // Returns while loading, with a blank name, or when a save is already running, so a second
        // tap during a save is ignored.
        val state = form.value?.takeIf { it.name.isNotBlank() && !it.isSaving } ?: return
        form.value = state.copy(isSaving = true)
        launch {
            try {
                // maturity is sent only when it differs from the loaded profile. For a new
                // profile, loaded?.isChild is null, which never equals a Boolean, so maturity is
                // always sent. For example, a loaded kids profile with the switch still on sends
                // null; switching it off sends ADULTS.
                val maturity = if (state.isKids) ProfileUpdate.Maturity.KIDS else ProfileUpdate.Maturity.ADULTS
                // The name is trimmed, so " Ann " is saved as "Ann". The avatar goes as its name
                // and is null when none was picked. kioskMode and externalTvId are always sent as
                // null.
                val update = ProfileUpdate(
                    name = state.name.trim(),
                    kioskMode = null,
                    avatar = state.avatar?.name,
                    externalTvId = null,
                    maturity = maturity.takeIf { loaded?.isChild != state.isKids },
                )
                val id = args.profileId
                // No id means a new profile and updateProfile; otherwise replaceProfile is called
                // for that id.
                if (id == null) profilesRepository.updateProfile(update) else profilesRepository.replaceProfile(id, update)
                profilesRepository.refreshUserProfiles()
                // Emitted only after both calls succeed; a throw skips the refresh and the event.
                savedEvents.emit(Unit)
            } finally {
                // Runs on success and failure alike, so a failed save leaves the form editable for
                // another try.
                form.update { it?.copy(isSaving = false) }
            }
        }
    }
}
