/*
 * Lists the live channels and plays the tapped one through the player delegate. The view model's
 * live state fills the controller, and swipe-to-refresh asks it to fetch again. The event observer
 * and the delegate are hooked up in onCreate, once per fragment, while the list observer is tied
 * to each view's lifecycle.
 */
package net.zenvatra.novaplus.main.screens.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.layout.ListLayout
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The live channels, each under its name; a tap plays the channel.
 */
class LiveFragment : BaseFragment<ListLayout>() {

    private val viewModel: LiveViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val openPlayerNavigationDelegate: PlayerDelegateForwarder by inject()
    private val liveController by lazy { LiveController { openPlayerNavigationDelegate.openLiveChannel(it) } }

    override fun createContentView(parent: Context) =
        ListLayout(parent, liveController, onSwipeRefresh = { viewModel.fetch(isRefresh = true) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(this, viewModel)
        openPlayerNavigationDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    override fun ListLayout.viewCreated(savedState: Bundle?) {
        // The refresh spinner stops on every state, but only success replaces the list, so an
        // error leaves the old channels in place.
        viewModel.liveLiveData.observe(viewLifecycleOwner) { state ->
            swipeRefreshLayout.isRefreshing = false
            if (state is ResourceState.Success) liveController.setData(state.data)
        }
    }

    /**
     * Results of screens started from here go to the delegate rather than being handled by the
     * fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        openPlayerNavigationDelegate.onActivityResult(requestCode, resultCode, data)
}
