/*
 * Hosts the overview list and implements the controller's actions. Each action goes to one of
 * three places: the navigation router for details, the player delegate for playback, or the view
 * model for data changes such as favourites and removal. Removal from continue watching first
 * passes through a confirm dialog, and only the dialog's listener callback reaches the view model.
 * The view model is built with the main activity's deep link, so the same fragment serves every
 * category.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.activity.startFragment
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.layout.ListLayout
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.main.screens.overview.removefromwatching.RemoveFromWatchingDialog
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The overview tab: the rows of the category that the main screen's deep link names. A tap opens
 * a content's detail, a play button plays it, a continue-watching item is removed once the dialog
 * confirms it, and a row's more button opens its whole category.
 */
class OverviewFragment : BaseFragment<ListLayout>(), OverviewController.Actions,
    RemoveFromWatchingDialog.RemoveFromWatchingListener {

    private val viewModel: OverviewViewModel by viewModel {
        // Outside MainActivity, or with no link, a default link is used, which asks for the
        // overview with no category id.
        parametersOf((activity as? MainActivity)?.deepLink ?: DeepLink.Default(null))
    }
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val detailRoute: NavigationRouter by inject()
    private val openPlayerNavigationDelegate: PlayerDelegateForwarder by inject()
    private val overviewController by lazy { OverviewController(this) }

    /**
     * A swipe fetches with isRefresh true, which keeps the current list instead of setting the
     * loading state first.
     */
    override fun createContentView(parent: Context) =
        ListLayout(parent, overviewController, onSwipeRefresh = { viewModel.fetch(isRefresh = true) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(this, viewModel)
        openPlayerNavigationDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    override fun ListLayout.viewCreated(savedState: Bundle?) {
        // Every state stops the spinner; only success hands new data to the controller.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            swipeRefreshLayout.isRefreshing = false
            if (state is ResourceState.Success) overviewController.setData(state.data)
        }
    }

    override fun openDetail(content: Content) = detailRoute.openDetail(this, content)

    override fun play(content: Content) = openPlayerNavigationDelegate.openContent(content)

    override fun playLive(channel: LiveChannel) = openPlayerNavigationDelegate.openLiveChannel(channel)

    /**
     * Nothing is removed here; the dialog, shown in the child fragment manager, calls back
     * onContentRemoved once confirmed.
     */
    override fun removeFromWatching(content: Content) =
        RemoveFromWatchingDialog.newInstance(content).show(childFragmentManager, null)

    /**
     * The view model hides the content and then fetches again as a refresh, so the row updates
     * without a loading state.
     */
    override fun onContentRemoved(content: Content) = viewModel.removeFromWatching(content)

    /**
     * Also subscribes or unsubscribes the content's notification topic before changing the
     * favourite.
     */
    override fun setFavorite(isFavorite: Boolean, content: Content) = viewModel.setFavorite(isFavorite, content)

    override fun openBrowseAll(filter: OverviewSection.ContentFilter) = viewModel.router.openBrowseAll(this, filter)

    /**
     * Starts FragmentActivity for the screen, passed by class name, without a toolbar.
     */
    override fun openScreen(screen: Class<out Fragment>) = startFragment<FragmentActivity>(screen.name, provideToolbar = false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        openPlayerNavigationDelegate.onActivityResult(requestCode, resultCode, data)
}
