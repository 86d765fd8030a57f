/*
 * View model and dialog content for deleting a profile. The state starts at the confirm question,
 * and confirm shows progress on the primary button while the repository deletes. On success it
 * refreshes the profiles and emits deleted. An ApiException switches to the error content instead.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.ui.R

/**
 * Both callbacks default to doing nothing, so DeleteProfileActionsDefault needs no body.
 */
interface DeleteProfileActions {
    fun onCloseClick() {}

    fun onConfirmClick() {}
}

class DeleteProfileActionsDefault : DeleteProfileActions

/** The question before a profile is deleted. */
val deleteConfirmContent = DeleteProfileUi.State(
    DeleteProfileUi.State.Content(
        AndroidString.Resource(R.string.delete_profile_confirm_delete_title),
        AndroidString.Resource(R.string.delete_profile_confirm_delete_message),
        shouldShowWarning = true,
        primary = DeleteProfileUi.State.ButtonType.CONFIRM,
        secondary = DeleteProfileUi.State.ButtonType.CLOSE,
    ),
    isPrimaryLoading = false,
)

/** The backend kept the profile. */
val deleteErrorContent = DeleteProfileUi.State(
    DeleteProfileUi.State.Content(
        AndroidString.Resource(R.string.delete_profile_cant_delete_title),
        AndroidString.Resource(R.string.delete_profile_error_last_profile),
        shouldShowWarning = true,
        primary = DeleteProfileUi.State.ButtonType.CLOSE,
        secondary = null,
    ),
    isPrimaryLoading = false,
)

/**
 * Deletes the profile once the user confirms; a profile that the backend keeps shows why.
 */
class DeleteProfileUi(
    private val profileId: String,
    private val profilesRepository: ProfilesRepository,
) : BaseViewModel2() {

    // Content is what the dialog says and which buttons it shows. isPrimaryLoading puts progress
    // on the primary button while the delete runs.
    data class State(val content: Content, val isPrimaryLoading: Boolean) {
        data class Content(
            val title: AndroidString,
            val subtitle: AndroidString,
            val shouldShowWarning: Boolean,
            val primary: ButtonType,
            val secondary: ButtonType?,
        )

        /**
         * Each button carries its label resource. Content decides which button sits in which slot,
         * and a null secondary slot shows none.
         */
        enum class ButtonType(@StringRes val label: Int) {
            CLOSE(R.string.delete_profile_close),
            CONFIRM(R.string.delete_profile_confirm),
        }
    }

    // Starts at the confirm question with no progress.
    private val screen = MutableStateFlow(deleteConfirmContent)
    val state: StateFlow<State> = screen

    // replay = 1 keeps the event for a collector that subscribes later, such as a fragment that
    // was stopped when the delete finished.
    private val deletedEvents = MutableSharedFlow<Unit>(replay = 1)

    /** The profile is gone. */
    val deleted: SharedFlow<Unit> = deletedEvents

    fun confirm() {
        // Shows progress on the confirm button before the request starts.
        screen.value = deleteConfirmContent.copy(isPrimaryLoading = true)
        launch {
            try {
                profilesRepository.deleteProfile(profileId)
            } catch (e: ApiException) {
                // Only an ApiException is handled here. If its message is present it replaces the
                // stock subtitle, keeping the error title and the close button. For example, a
                // message "x" shows "x" as the subtitle, and a null message keeps the last-profile
                // text.
                screen.value = e.message?.let { deleteErrorContent.copy(deleteErrorContent.content.copy(subtitle = AndroidString.Raw(it))) } ?: deleteErrorContent
                // Leaves without refreshing or emitting, so the dialog stays open showing the
                // error.
                return@launch
            }
            // The refresh runs before deleted is emitted, so the list is reloaded before the
            // fragment finishes.
            profilesRepository.refreshUserProfiles()
            deletedEvents.emit(Unit)
        }
    }
}
