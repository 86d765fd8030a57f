/*
 * Collects the current profile's downloads under the show into downloads, and retries or deletes
 * single episodes. A retry looks up the episode's parent download, deletes the episode, then
 * stores a new fetcher and fires restartStreams before starting the fetch, so streamState is valid
 * only from that event on. Player actions go to the given PlayerDelegate, which is bound to this
 * model's scope.
 */
package net.zenvatra.novaplus.main.screens.downloads.show

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.screens.viewmodel.LiveEvent
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.downloads.stream.DownloadsStreamFetcher
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.streams.handlers.StreamFetcher

/**
 * The profile's downloaded episodes of the show [id], and edit mode. An episode is retried by
 * deleting it and downloading it again through a stream fetch ([restartStreams]).
 */
class DownloadShowViewModel(
    private val id: String,
    private val downloadsRepository: DownloadsRepository,
    private val profilesRepository: ProfilesRepository,
    openPlayerController: PlayerDelegate,
) : BaseViewModel2(), PlayerDelegate by openPlayerController {

    val downloads = MutableLiveData<List<Download>>()
    val isEdit = MutableLiveData(false)
    val restartStreams = LiveEvent<Unit>()

    private var streamFetcher: StreamFetcher? = null

    init {
        openPlayerController.bindScope(viewModelScope)
        launch {
            // The profile id is read once; every emission replaces the whole list.
            downloadsRepository.getChildDownloads(id, profilesRepository.getCurrentProfileId()).collect { downloads.value = it }
        }
    }

    /** The fetch of the stream of the episode retried last. */
    fun streamState(): StreamFetcher = checkNotNull(streamFetcher)

    fun retry(contentId: String) = launch {
        // first throws when the episode is not in the list as last emitted; a list not yet emitted
        // counts as empty.
        val content = downloads.value.orEmpty().first { it.content.id == contentId }.content
        // Read before the delete and passed to downloadContent along with the episode; null when
        // the repository finds no parent download.
        val show = downloadsRepository.getParentDownloadOf(contentId)?.content
        val profileId = profilesRepository.getCurrentProfileId()
        downloadsRepository.deleteDownload(contentId, profileId)
        val fetcher = DownloadsStreamFetcher(viewModelScope) { parentalPin, claimedBirthDate ->
            downloadsRepository.downloadContent(content, profileId, show, parentalPin, claimedBirthDate)
        }
        streamFetcher = fetcher
        restartStreams.setValue(Unit)
        fetcher.fetch()
    }

    fun delete(content: Content) = launch {
        downloadsRepository.deleteDownload(content.id, profilesRepository.getCurrentProfileId())
    }

    fun toggleEditMode() {
        // A null value counts as off, so the first toggle turns edit mode on.
        isEdit.value = isEdit.value != true
    }
}
