/*
 * Reacts to the upsell request's ResourceState: the loading flag switches between the loading and
 * content views, and both a success and an HTTP error open ErrorFragment inside a FragmentActivity
 * for a result. A success shows the error texts carried in the subscription's status, each empty
 * when absent, under request code 1. An HttpErrorException gets retry and close buttons, with
 * string-resource fallbacks, under request code 2. Other errors and other states only change
 * visibility.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import androidx.core.view.isVisible
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.domain.UpsellSubscription
import net.zenvatra.novaplus.domain.exception.HttpErrorException
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.subscription.R

internal class UpsellStateHandler(
    private val views: ConsentViews,
    private val fragment: SubscriptionUpsellConsentsFragment
) : (ResourceState<UpsellSubscription>) -> Unit {

    fun handleState(state: ResourceState<UpsellSubscription>) {
        // Visibility is set before the branch on every state, so Success and Error both hide the
        // loading view and show the content again.
        val isLoading = state is ResourceState.Loading
        views.contentView.isVisible = !isLoading
        views.loadingView.isVisible = isLoading
        when (state) {
            is ResourceState.Success -> {
                val className = ErrorFragment::class.java.name
                val upsell = state.data
                // Either status or its error may be null; orEmpty then turns each missing text
                // into an empty string instead of failing.
                val error = upsell.status?.error
                val args = ErrorFragment.argsFactory.createArgs(
                    error?.title.orEmpty(),
                    error?.message.orEmpty(),
                    error?.buttonText.orEmpty()
                )
                val intent = FragmentActivity.createIntent(
                    fragment.activity,
                    FragmentActivity::class.java,
                    className,
                    args,
                    null,
                    false
                )
                // request code 1: result screen for the upsell response
                fragment.startActivityForResult(intent, 1)
            }
            is ResourceState.Error -> when (val throwable = state.exception) {
                is HttpErrorException -> {
                    val className = ErrorFragment::class.java.name
                    // Unlike the success branch, this passes two button labels and a true flag,
                    // and it falls back to generic error strings when the exception has no title
                    // or message.
                    val args = ErrorFragment.argsFactory.createArgs(
                        throwable.title ?: fragment.getString(R.string.basic_error),
                        throwable.message ?: fragment.getString(R.string.basic_api_error_message),
                        fragment.getString(R.string.profile_subscription_error_try_again_button),
                        fragment.getString(R.string.basic_close),
                        true
                    )
                    val intent = FragmentActivity.createIntent(
                        fragment.activity,
                        FragmentActivity::class.java,
                        className,
                        args,
                        null,
                        false
                    )
                    // request code 2: error screen with a retry option
                    fragment.startActivityForResult(intent, 2)
                }
            }
            else -> Unit
        }
    }

    override fun invoke(state: ResourceState<UpsellSubscription>) = handleState(state)
}
