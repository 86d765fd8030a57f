/*
 * Keeps the current profile's downloads in one state flow, from which the tab titles and the rows
 * of the selected tab are derived. Each emission of the repository's observation replaces that
 * list, filters the selected tab again and reads the used space again. A retry deletes the
 * download, then stores a new fetcher and fires openStreamEvent before the fetch starts, so
 * streamDelegate may be called only from that event on. Player actions go to the given
 * PlayerDelegate, which is bound to this model's scope.
 */
package net.zenvatra.novaplus.main.screens.downloads

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.screens.viewmodel.LiveEvent
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.downloads.stream.DownloadsStreamFetcher
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.streams.handlers.StreamFetcher

/**
 * The downloads tab: the profile's downloads under a tab per kind of content among them (all of
 * them first), the space they take, and edit mode. A download is retried by deleting it and
 * downloading it again through a stream fetch ([openStreamEvent]), which asks for what the stream needs.
 */
class DownloadsViewModel(
    private val downloadsRepository: DownloadsRepository,
    private val profilesRepository: ProfilesRepository,
    openPlayerController: PlayerDelegate,
) : BaseViewModel2(), PlayerDelegate by openPlayerController {

    /** The tabs' titles, and whether there is anything to edit. */
    data class State(val categories: List<Int>, val isEditable: Boolean)

    /**
     * The entries' order is the tabs' order; ALL has no type and so holds every download.
     */
    private enum class Category(@StringRes val title: Int, val type: ContentType?) {
        ALL(R.string.downloads_category_all, null),
        MOVIES(R.string.downloads_category_movies, ContentType.MOVIE),
        SHOWS(R.string.downloads_category_shows, ContentType.TV_SHOW);

        /**
         * Example: a MOVIE download is held by ALL and MOVIES, and not by SHOWS.
         */
        fun holds(download: Download) = type == null || download.content.type == type
    }

    private val allDownloads = MutableStateFlow(emptyList<Download>())

    /**
     * Only categories that hold at least one download get a title; with no downloads the list is
     * empty and nothing is editable.
     */
    val state: Flow<State> = allDownloads.map { all -> State(categoriesOf(all).map { it.title }, all.isNotEmpty()) }

    /**
     * Indexes the categories present now, not Category.entries, so the same index can name another
     * category once the list changes.
     */
    var selectedTabIndex = 0
        private set

    val downloads = MutableLiveData<List<Download>>()
    val usedSpace = MutableLiveData<Long>()
    val editMode = MutableLiveData(false)
    /**
     * Fires after streamFetcher is set, so the observer can read it through streamDelegate.
     */
    val openStreamEvent = LiveEvent<Unit>()

    private var streamFetcher: StreamFetcher? = null

    init {
        openPlayerController.bindScope(viewModelScope)
        launch {
            // The profile id is read once, when the model starts; the collection lasts as long as
            // the model's scope.
            downloadsRepository.observeAllDownloads(profilesRepository.getCurrentProfileId()).collect { all ->
                allDownloads.value = all
                showSelectedTab()
                // The used space is read again after every change of the list.
                usedSpace.value = downloadsRepository.getUsedSpace()
            }
        }
    }

    /**
     * Example: downloads of movies only give [ALL, MOVIES]; no downloads give an empty list.
     */
    private fun categoriesOf(downloads: List<Download>) = Category.entries.filter { category -> downloads.any(category::holds) }

    fun setCurrentTab(index: Int) {
        selectedTabIndex = index
        showSelectedTab()
    }

    private fun showSelectedTab() {
        // An index past the categories present falls back to ALL; e.g. index 2 with only ALL and
        // MOVIES present shows every download.
        val category = categoriesOf(allDownloads.value).getOrNull(selectedTabIndex) ?: Category.ALL
        downloads.value = allDownloads.value.filter(category::holds)
    }

    fun toggleEditMode() {
        // A null value counts as off, so the first toggle turns edit mode on.
        editMode.value = editMode.value != true
    }

    /** The fetch of the stream of the download retried last. */
    fun streamDelegate(): StreamFetcher = checkNotNull(streamFetcher)

    fun retry(id: String) = launch {
        // first throws NoSuchElementException when the id is not among the current downloads.
        val content = allDownloads.value.first { it.content.id == id }.content
        val profileId = profilesRepository.getCurrentProfileId()
        downloadsRepository.deleteDownload(id, profileId)
        // The lambda gets the parental PIN and claimed birth date that the fetch asks for; it
        // passes null where the episode retry passes its show.
        val fetcher = DownloadsStreamFetcher(viewModelScope) { parentalPin, claimedBirthDate ->
            downloadsRepository.downloadContent(content, profileId, null, parentalPin, claimedBirthDate)
        }
        streamFetcher = fetcher
        // The event fires before fetch(), so the view can find the fetcher while the fetch runs.
        openStreamEvent.setValue(Unit)
        fetcher.fetch()
    }

    fun deleteDownload(content: Content) = launch {
        downloadsRepository.deleteDownload(content.id, profilesRepository.getCurrentProfileId())
    }
}
