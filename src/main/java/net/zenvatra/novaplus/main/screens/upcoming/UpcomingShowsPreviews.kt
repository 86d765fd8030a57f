/*
 * Draws UpcomingShowsScreen in its Empty state with actions that all do nothing, so the screen can
 * render without data or handlers.
 */
package net.zenvatra.novaplus.main.screens.upcoming

import androidx.compose.runtime.Composable
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.state.ResourceState

internal object UpcomingShowsPreviews {
    @Composable
    fun content() = UpcomingShowsScreen(ResourceState.Empty, object : UpcomingShowsActions {
        override fun onPullToRefresh() {}
        override fun onPlayClick(content: Content) {}
        override fun onFavoriteClick(content: Content) {}
        override fun onTitleClick(content: Content) {}
    })
}
