package net.zenvatra.novaplus.detail.screens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.screens.viewmodel.LiveEvent
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.user.model.repository.UserRepository

/**
 * What the movie and the show detail share: the favourite kept on the server, downloads, and the
 * login that an action of a user who is not signed in asks for (loginRequiredEvent); the action
 * goes on once the login comes back (onLoginResult).
 */
abstract class DetailViewModel(
    private val contentId: String,
    private val favoritesRepository: FavoritesRepository,
    private val userRepository: UserRepository,
    private val profilesRepository: ProfilesRepository,
    private val downloadsRepository: Lazy<DownloadsRepository>,
    openPlayerController: PlayerDelegate,
) : BaseViewModel2(), PlayerDelegate by openPlayerController {

    val loginRequiredEvent = LiveEvent<Unit>()

    private var afterLogin: (suspend () -> Unit)? = null

    init {
        openPlayerController.bindScope(viewModelScope)
    }

    /** Reloads the detail; it is the player delegate's reload too, which the screen's delegate calls. */
    abstract override fun reload()

    /** Whether the content is in the user's favourites; null when no one is signed in. */
    protected suspend fun isFavorite(): Boolean? {
        if (!userRepository.isUserSigned()) return null
        favoritesRepository.fetchFavorites()
        return favoritesRepository.observeFavorites().first().contentLists.any { list -> list.any { it.id == contentId } }
    }

    fun setFavorite(isFavorite: Boolean) = whenSignedIn {
        if (isFavorite) favoritesRepository.addFavorite(contentId) else favoritesRepository.removeFavorite(contentId)
        reload()
    }

    /** Downloads content (an episode with its show as parent) and hands each state of it on. */
    protected fun download(content: Content, parent: Content?, onState: (Download?) -> Unit) = whenSignedIn {
        val profileId = profilesRepository.getCurrentProfileId()
        downloadsRepository.value.downloadContent(content, profileId, parent, null, null)
        downloadsRepository.value.observeDownload(content.id, profileId).collect { onState(it) }
    }

    fun onLoginResult(isLoggedIn: Boolean) = launch {
        val action = afterLogin
        afterLogin = null
        if (isLoggedIn && userRepository.isUserSigned()) action?.invoke()
        reload()
    }

    protected fun whenSignedIn(action: suspend () -> Unit) = launch {
        if (userRepository.isUserSigned()) {
            action()
        } else {
            afterLogin = action
            loginRequiredEvent.setValue(Unit)
        }
    }
}
