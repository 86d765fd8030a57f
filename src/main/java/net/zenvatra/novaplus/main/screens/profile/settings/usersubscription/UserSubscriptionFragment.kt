/*
 * Renders the subscription screen from the view model's UI state and routes each user action out
 * of it. Retry, dismiss, confirm and subscribe go to the view model. Manage opens a web link taken
 * from string resources, selecting an available subscription hands off to the navigator, and close
 * finishes the hosting activity. Event observation is wired during creation, so view model events
 * are handled from the start.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.usersubscription

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.navigation.SubscriptionNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserSubscriptionFragment : BaseComposeFragment(), UserSubscriptionCallbacks {

    private val viewModel: UserSubscriptionViewModel by viewModel()

    private val compositeEventObserver: CompositeEventObserver by inject()
    private val subscriptionUpsellRoute: SubscriptionNavigator by inject()
    private val webRouter: WebRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the view model is connected to the event observer before any
        // content is composed.
        compositeEventObserver.observe(this, viewModel)
    }

    @Composable
    override fun FragmentContent() {
        // Collection pauses while the fragment is below STARTED; each new state recomposes the
        // screen.
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        UserSubscriptionScreen(state, callbacks = this)
    }

    override fun onRetry() = viewModel.retry()

    /**
     * The link comes from a fixed string resource, not from the subscription state; requireContext
     * throws if the fragment is detached.
     */
    override fun onManage() = webRouter.openUrl(requireContext(), getString(R.string.player_error_not_premium_upsell_link))

    override fun onSubscriptionSelected(subscription: UserSubscriptions.AvailableSubscription) =
        subscriptionUpsellRoute.openSubscription(this, subscription)

    override fun onDismiss() = viewModel.dismiss()

    override fun onConfirm() = viewModel.confirm()

    /**
     * Closing finishes the whole activity, not just this fragment.
     */
    override fun onClose() = requireActivity().finish()

    override fun onSubscribe() = viewModel.subscribe()
}
