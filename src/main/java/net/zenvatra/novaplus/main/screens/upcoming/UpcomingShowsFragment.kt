/*
 * Shows the upcoming-shows list in a Compose fragment, drawn from the view model's state flow,
 * with the fragment acting as the screen's action handler. Title taps go to the detail router,
 * favorite toggles and refreshes go to the view model, and play goes to the player delegate.
 * onCreate hooks up event observation and attaches the player delegate, with the view model as its
 * controller.
 */
package net.zenvatra.novaplus.main.screens.upcoming

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpcomingShowsFragment : BaseComposeFragment(), UpcomingShowsActions {

    private val viewModel: UpcomingShowsViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val detailRoute: NavigationRouter by inject()
    private val openPlayerNavigationDelegate: PlayerDelegateForwarder by inject()

    @Composable
    override fun FragmentContent() {
        // Collection pauses while the lifecycle is below started, and each new state recomposes
        // the screen.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Passing this fragment as actions routes every UI callback to the overrides below.
        UpcomingShowsScreen(
            state = state,
            actions = this,
        )
    }

    override fun onTitleClick(content: Content) {
        detailRoute.openDetail(
            fragment = this, content = content
        )
    }

    override fun onFavoriteClick(content: Content) {
        viewModel.toggleFavorite(content)
    }

    override fun onPlayClick(content: Content) {
        openPlayerNavigationDelegate.openContent(content)
    }

    override fun onPullToRefresh() {
        viewModel.fetch(isRefresh = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every request code other than 200 is handed to the player delegate unchanged.
        when (requestCode) {
            // Returning from the login screen reloads the list
            200 -> viewModel.fetch(isRefresh = true, isSilent = true)
            else -> openPlayerNavigationDelegate.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(
            fragment = this,
            viewModel = viewModel
        )
        // This runs in onCreate, before any content is composed, so the delegate already has a
        // screen and controller when onPlayClick or onActivityResult reach it.
        openPlayerNavigationDelegate.attachScreen(
            screen = fragmentScreen(),
            controller = viewModel
        )
    }
}
