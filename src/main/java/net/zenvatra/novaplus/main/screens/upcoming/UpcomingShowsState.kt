package net.zenvatra.novaplus.main.screens.upcoming

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.UpcomingShow

/**
 * The shows coming soon, and whether their age descriptors are shown on a line of their own.
 */
data class UpcomingShowsState(val upcomingShows: List<UpcomingShow>, val areDescriptorsEnabled: Boolean) {
    val shows get() = upcomingShows
    val descriptorsEnabled get() = areDescriptorsEnabled
}

/**
 * What the user does on the list of shows coming soon.
 */
interface UpcomingShowsActions {
    fun onPullToRefresh()
    fun onPlayClick(content: Content)
    fun onFavoriteClick(content: Content)
    fun onTitleClick(content: Content)
}
