package net.zenvatra.novaplus.detail.screens.movie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import net.zenvatra.novaplus.detail.model.MovieDetail
import net.zenvatra.novaplus.detail.model.repository.MovieDetailRepository
import net.zenvatra.novaplus.detail.screens.DetailViewModel
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.streams.handlers.StreamFetcher
import net.zenvatra.novaplus.user.model.repository.UserRepository

class MovieDetailViewModel(
    private val content: Content,
    private val movieDetailRepository: MovieDetailRepository,
    favoritesRepository: FavoritesRepository,
    userRepository: UserRepository,
    private val profilesRepository: ProfilesRepository,
    private val downloadsRepository: Lazy<DownloadsRepository>,
    openPlayerController: PlayerDelegate,
) : DetailViewModel(content.id, favoritesRepository, userRepository, profilesRepository, downloadsRepository, openPlayerController) {

    /** The tab shown, kept across the detail's reloads. */
    var selectedTabIndex = 0

    val movieDetailState = MutableLiveData<MovieDetail?>()

    /** The trailer that the header plays. */
    val trailerState = MutableLiveData<Content?>()

    val downloadState = MutableLiveData<Download?>(null)

    /** The fetch of the download's stream, from the first download on: the screen shows what it asks of the user. */
    val streamState = MutableStateFlow<StreamFetcher?>(null)

    init {
        reload()
    }

    override fun reload() {
        launch {
            val movieDetail = movieDetailRepository.getMovieDetail(content.id)
            movieDetailState.value = movieDetail.copy(content = movieDetail.content.copy(isFavorite = isFavorite()))
            trailerState.value = movieDetail.trailers.firstOrNull()
        }
    }

    fun download() = whenSignedIn {
        val profileId = profilesRepository.getCurrentProfileId()
        // A download that failed is still held by the player library's registry: it goes first, as on the Downloads screen's retry.
        if (downloadsRepository.value.observeDownload(content.id, profileId).firstOrNull()?.state == Download.DownloadState.Idle) {
            downloadsRepository.value.deleteDownload(content.id, profileId)
        }
        val fetcher = streamState.value ?: StreamFetcher(viewModelScope) { parentalPin, claimedBirthDate ->
            downloadsRepository.value.downloadContent(content, profileId, null, parentalPin, claimedBirthDate)
        }.also { streamState.value = it }
        fetcher.fetch()
        downloadsRepository.value.observeDownload(content.id, profileId).collect { downloadState.value = it }
    }

    /** From the start means the movie itself, not where the user stopped. */
    fun playFromStart(movieDetail: MovieDetail, onPlayback: (Content) -> Unit) = onPlayback(movieDetail.content)
}
