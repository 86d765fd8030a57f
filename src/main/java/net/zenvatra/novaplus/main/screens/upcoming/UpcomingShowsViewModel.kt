/*
 * Keeps the upcoming-shows screen state as a ResourceState flow, filled from
 * upcomingShowsRepository.getItems() plus the isDescriptorsEnabledUseCase flag. Construction binds
 * the player delegate to viewModelScope, then runs a first non-refresh fetch. toggleFavorite
 * updates notification topics and favorites, then patches the matching items in the current
 * Success state instead of fetching again. Player calls go to openPlayerController by delegation.
 */
package net.zenvatra.novaplus.main.screens.upcoming

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.featureFlags.FeatureFlagGate
import net.zenvatra.novaplus.main.model.repository.SettingsRepository
import net.zenvatra.novaplus.notifications.data.NotificationTopicsManager
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate

class UpcomingShowsViewModel(
    private val upcomingShowsRepository: SettingsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val isDescriptorsEnabledUseCase: FeatureFlagGate,
    private val notificationTopicsManager: NotificationTopicsManager,
    private val openPlayerController: PlayerDelegate,
) :
    BaseViewModel2(),
    PlayerDelegate by openPlayerController {

    private val _state: MutableStateFlow<ResourceState<UpcomingShowsState>> =
        MutableStateFlow(ResourceState.Idle)
    val state = _state.asStateFlow()

    init {
        openPlayerController.bindScope(viewModelScope)
        fetch(false)
    }

    fun fetch(isRefresh: Boolean, isSilent: Boolean = false) {
        launch {
            // Only a Success state yields data; from any other state the refresh placeholder
            // carries null.
            val currentValue = (_state.value as? ResourceState.Success)?.data
            // A silent refresh keeps the current state until the new data arrives.
            if (isRefresh && !isSilent) {
                _state.value = ResourceState.LoadingPlaceholder(currentValue)
            } else if (!isRefresh) {
                _state.value = ResourceState.Empty
            }

            // Whichever state was set above, this result replaces it with a new Success.
            val upcomingShows = upcomingShowsRepository.getItems()
            _state.value = ResourceState.Success(
                UpcomingShowsState(
                    upcomingShows = upcomingShows,
                    areDescriptorsEnabled = isDescriptorsEnabledUseCase(),
                ),
            )
        }
    }

    fun refresh() {
        fetch(isRefresh = true, isSilent = true)
    }

    fun toggleFavorite(content: Content) {
        launch {
            // A null isFavorite counts as not favorite, so toggling null or false gives true.
            val newIsFavorite = content.isFavorite != true

            if (newIsFavorite) {
                notificationTopicsManager.subscribe(content.id)
                favoritesRepository.addFavorite(content.id)
            } else {
                notificationTopicsManager.unsubscribe(content.id)
                favoritesRepository.removeFavorite(content.id)
            }

            // The list is patched from the passed content's id rather than fetched again.
            updateFavoriteFlag(newIsFavorite, content)
        }
    }

    private fun updateFavoriteFlag(isFavorite: Boolean, content: Content) {
        val currentValue = _state.value
        // Outside Success there is no list to patch, so the state keeps no record of the change.
        if (currentValue is ResourceState.Success) {
            _state.value =
                ResourceState.Success(
                    currentValue.data.copy(
                        upcomingShows = currentValue.data.upcomingShows.map {
                            // Every item with this id is updated, so duplicate entries stay in
                            // step.
                            if (it.content.id == content.id) {
                                it.copy(content = it.content.copy(isFavorite = isFavorite))
                            } else {
                                it
                            }
                        },
                    ),
                )
        }
    }
}
