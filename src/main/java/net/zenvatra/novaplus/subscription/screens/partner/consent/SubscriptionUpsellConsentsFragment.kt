/*
 * Connects ConsentViews to ConsentViewModel. The view model is built lazily, with the subscription
 * read from the fragment's arguments. Check-box changes reach it through a binding, and observers
 * render the consent state and react to the upsell result. onActivityResult handles the return
 * from the screens that show that result. createArguments builds the Bundle the view model later
 * reads.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.domain.ConsentGroup
import net.zenvatra.novaplus.domain.UserSubscriptions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Takes a plan: the user gives the consents it asks for, then asks the backend for it. The
 * backend's answer, or its error with a retry, opens as a screen of its own.
 */
class SubscriptionUpsellConsentsFragment : BaseFragment<ConsentViews>() {

    /**
     * The subscription is read from the arguments under SUBSCRIPTION_KEY, so the fragment must be
     * created with createArguments; requireArguments throws if no arguments were set.
     */
    private val viewModel: ConsentViewModel by lazy(
        ConsentViewModelInitializer(this, null, { this }, null, { parametersOf(requireArguments().getSerializable(SUBSCRIPTION_KEY)) })
    )
    private val compositeEventObserver: CompositeEventObserver by inject()

    lateinit var consentCheckBoxGroupBinding: ConsentCheckBoxGroupBinding
        private set

    override fun createContentView(parent: Context) = ConsentViews(parent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing in onCreate reads viewModel, so the lazy initializer runs here, before any
        // view exists.
        compositeEventObserver.observe(this, viewModel)
    }

    override fun ConsentViews.viewCreated(savedState: Bundle?) {
        // Set on each view creation; reading the property before that throws
        // UninitializedPropertyAccessException.
        consentCheckBoxGroupBinding = ConsentCheckBoxGroupBinding(checkBoxGroupLayout, get(), ConsentChangeListener(viewModel))
        contentView.t { viewModel.upsell() }
        observe(viewModel.viewState, ConsentStateBinder(this, this@SubscriptionUpsellConsentsFragment))
        observe(viewModel.upsellState, UpsellStateHandler(this, this@SubscriptionUpsellConsentsFragment))
    }

    /**
     * Returns an empty string when the group has no description.
     */
    fun formatDescription(group: ConsentGroup): CharSequence = group.description.orEmpty()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request code 2 with RESULT_OK runs upsell again. Request code 1 finishes the
            // activity whatever the result code. Any other case is ignored.
            requestCode == 2 && resultCode == Activity.RESULT_OK -> viewModel.upsell()
            requestCode == 1 -> requireActivity().finish()
        }
    }

    companion object {
        private const val SUBSCRIPTION_KEY = "subscription"

        /**
         * The key is the one the view model's initializer reads the subscription back from.
         */
        fun createArguments(subscription: UserSubscriptions.AvailableSubscription) = bundleOf(SUBSCRIPTION_KEY to subscription)
    }
}
