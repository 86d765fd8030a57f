/*
 * Loads a show's detail for the chosen season and publishes it, together with the episodes'
 * downloads, through the single LiveData state. Construction starts the first load, and
 * selectSeason stores the season and loads again. The download callback changes only the downloads
 * part of the current state, so each path copies the other part forward.
 */
package net.zenvatra.novaplus.detail.screens.show

import androidx.lifecycle.MutableLiveData
import net.zenvatra.novaplus.detail.model.repository.ShowDetailRepository
import net.zenvatra.novaplus.detail.screens.DetailViewModel
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.user.model.repository.UserRepository

class ShowDetailViewModel(
    private val show: Content,
    private val showDetailRepository: ShowDetailRepository,
    favoritesRepository: FavoritesRepository,
    userRepository: UserRepository,
    profilesRepository: ProfilesRepository,
    downloadsRepository: Lazy<DownloadsRepository>,
    openPlayerController: PlayerDelegate,
) : DetailViewModel(show.id, favoritesRepository, userRepository, profilesRepository, downloadsRepository, openPlayerController) {

    var selectedTabIndex = 0

    val state = MutableLiveData<ShowDetailScreen.ShowDetailState>()

    /** The season picked; the backend's first until one is. */
    private var seasonId: String? = null

    init {
        // Runs at construction, so observers get a state without calling anything; seasonId is
        // still null at this point.
        reload()
    }

    override fun reload() {
        launch {
            val detail = showDetailRepository.getShowDetail(show.id, seasonId)
            // The page id is the first season the response marks selected: for seasons A (not
            // selected) and B (selected) it is B, and with none selected it is null. The favourite
            // flag from isFavorite() replaces the one in the response.
            val page = ShowDetailScreen.PageData(detail.seasons.firstOrNull { it.selected }?.id, detail.copy(content = detail.content.copy(isFavorite = isFavorite())))
            // Keeps the downloads already in state, so a season change does not drop them.
            state.value = ShowDetailScreen.ShowDetailState(page, state.value?.downloads)
        }
    }

    fun selectSeason(seasonId: String) {
        this.seasonId = seasonId
        reload()
    }

    fun download(episode: Content) = download(episode, show) { download ->
        state.value?.let { current ->
            val others = current.downloads.orEmpty().filter { it.content.id != episode.id }
            // Replaces this episode's entry: downloads with the same content id are removed and
            // the new one is added, or nothing is added when the callback gets null. Before the
            // first load there is no state, and the update is dropped.
            state.value = current.copy(downloads = others + listOfNotNull(download))
        }
    }
}
