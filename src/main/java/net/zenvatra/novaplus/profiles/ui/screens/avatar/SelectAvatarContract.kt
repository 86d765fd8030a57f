/*
 * Screen state for the avatar picker: the sections allowed by the filter are fetched once and
 * exposed as a StateFlow that starts at Loading.
 */
package net.zenvatra.novaplus.profiles.ui.screens.avatar

import android.os.Parcelable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.data.model.ProfileAvatarsFilter
import net.zenvatra.novaplus.user.model.ProfileAvatarsSection

/**
 * Parcelable so the filter can travel in the screen's arguments.
 */
@Parcelize
data class SelectAvatarArgs(val filter: ProfileAvatarsFilter) : Parcelable

interface AvatarActions {
    fun onBackPressed()

    fun onAvatarSelected(avatar: ProfileAvatarsSection.Avatar)
}

/**
 * The avatars that the filter allows, by section.
 */
class SelectAvatarContract(args: SelectAvatarArgs, profilesRepository: ProfilesRepository) : BaseViewModel2() {

    /**
     * Wraps the sections in a ResourceState: Loading first, then Success.
     */
    data class ScreenState(val resourceState: ResourceState<List<ProfileAvatarsSection>>)

    /**
     * The fetch runs inside the flow. If it throws, catch passes the error to handleError and the
     * flow ends without emitting Success.
     */
    val state: StateFlow<ScreenState?> = flow<ScreenState?> {
        emit(ScreenState(ResourceState.Success(profilesRepository.fetchAvatarSections(args.filter))))
    }.catch { handleError(it) }.toStateFlow(ScreenState(ResourceState.Loading))
}
