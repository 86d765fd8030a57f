package net.zenvatra.novaplus.main.screens.overview

import androidx.lifecycle.viewModelScope
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.utils.ServerTimeProvider
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkCategory
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.domain.state.StateLiveData
import net.zenvatra.novaplus.main.model.ContentModels
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.notifications.data.NotificationTopicsManager
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import org.threeten.bp.ZonedDateTime

/**
 * The overview of the category that the deep link names (the home feed without one): its rows,
 * the favourite of its headline and the removal from continue watching. [router] opens a row's
 * whole category.
 */
class OverviewViewModel(
    private val link: DeepLink,
    private val mainRepository: MainRepository,
    val router: OverviewContent,
    private val favoritesRepository: FavoritesRepository,
    private val notificationTopicsManager: NotificationTopicsManager,
    private val profilesRepository: ProfilesRepository,
    private val openPlayerController: PlayerDelegate,
    private val serverTimeProvider: ServerTimeProvider,
) : BaseViewModel2(), PlayerDelegate by openPlayerController {

    /** The rows, with the server's time that the live programmes' progress is measured at. */
    data class OverviewState(val overview: ContentModels, val serverDateTime: ZonedDateTime)

    val state = StateLiveData<OverviewState>()

    init {
        openPlayerController.bindScope(viewModelScope)
        fetch()
    }

    fun fetch(isRefresh: Boolean = false) {
        launch {
            if (!isRefresh) state.setLoading()
            val overview = mainRepository.getOverview(categoryId())
            state.setSuccess(OverviewState(overview, serverTimeProvider.now()))
        }
    }

    fun removeFromWatching(content: Content) {
        launch {
            mainRepository.hideContent(content.id)
            fetch(isRefresh = true)
        }
    }

    fun setFavorite(isFavorite: Boolean, content: Content) {
        launch {
            if (isFavorite) {
                notificationTopicsManager.subscribe(content.id)
                favoritesRepository.addFavorite(content.id)
            } else {
                notificationTopicsManager.unsubscribe(content.id)
                favoritesRepository.removeFavorite(content.id)
            }
        }
    }

    /** The backend's id of the linked category; the live category is "livetv". */
    private fun categoryId(): String? = (link as? DeepLink.Overview)?.category?.let {
        if (it == DeepLinkCategory.LIVE) "livetv" else it.name.lowercase()
    }
}
