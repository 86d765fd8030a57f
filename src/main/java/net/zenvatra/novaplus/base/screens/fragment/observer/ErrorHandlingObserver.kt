/*
 * Turns a view model's error and access signals into UI reactions: a snackbar, navigation to
 * account verification or profile selection, or a full error screen hosted in FragmentActivity.
 * observeViewLifecycle waits for each new view lifecycle owner and then subscribes to the view
 * model's live data with that owner, so the subscriptions end when the view is destroyed. The
 * optional deep link is passed through to the profile navigator.
 */
package net.zenvatra.novaplus.base.screens.fragment.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.navigation.DeepLinkNavigator

class ErrorHandlingObserver(
    private val accountNotVerifiedRoute: AccountNotVerifiedRoute,
    private val profilesRoute: DeepLinkNavigator
) {

    fun observeViewLifecycle(fragment: Fragment, viewModel: BaseViewModel2, deepLink: DeepLink? = null) {
        // Binding to the view lifecycle owner rather than the fragment means a recreated view gets
        // fresh observers, and the old view's observers go away with it instead of piling up.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            fragment.setUpObservers(viewModel, deepLink, viewLifecycleOwner)
        }
    }

    private fun Fragment.setUpObservers(viewModel: BaseViewModel2, deepLink: DeepLink?, owner: LifecycleOwner) =
        with(viewModel) {
            alertLiveEvent.observe(owner) { androidString ->
                this@setUpObservers.showMessage(androidString.resolve(requireContext()))
            }
            accountNotVerifiedLiveData.observe(owner) {
                accountNotVerifiedRoute.navigate(this@setUpObservers)
            }
            userNotPremiumLiveData.observe(owner) {
                val fragmentClassName = ErrorFragment::class.java.name
                val argsBundle = ErrorFragment.toBundle(
                    getString(R.string.player_error_not_premium_title),
                    getString(R.string.player_error_not_premium),
                    getString(R.string.basic_understand)
                )
                val intent = FragmentActivity.createIntent(
                    activity,
                    FragmentActivity::class.java,
                    fragmentClassName,
                    argsBundle,
                    null,
                    false
                )
                // Using the fragment's startActivityForResult sends the result back to this
                // fragment's onActivityResult, tagged with REQUEST_USER_NOT_PREMIUM.
                startActivityForResult(intent, REQUEST_USER_NOT_PREMIUM)
            }
            selectProfileLiveData.observe(owner) {
                // While the fragment is detached, activity is null and the profile selection
                // request is dropped.
                activity?.let { activity ->
                    profilesRoute.navigate(activity, deepLink)
                }
            }
            genericClientErrorLiveEvent.observe(owner) { error ->
                if (error.message.isNullOrBlank()) {
                    this@setUpObservers.showMessage(getString(R.string.basic_api_error_message))
                } else {
                    val fragmentClassName = ErrorFragment::class.java.name
                    val argsBundle = ErrorFragment.toBundle(
                        error.title ?: getString(R.string.basic_error),
                        error.message ?: getString(R.string.basic_api_error_message),
                        getString(R.string.basic_understand)
                    )
                    startActivity(
                        FragmentActivity.createIntent(
                            activity,
                            FragmentActivity::class.java,
                            fragmentClassName,
                            argsBundle,
                            null,
                            false
                        )
                    )
                }
            }
        }

    private fun Fragment.showMessage(text: String) {
        // With no view, for example before onCreateView or after onDestroyView, the text is not
        // shown.
        view?.makeSnackbar(text)
    }

    companion object {
        /**
         * Request code that callers match in onActivityResult to spot a return from the
         * not-premium error screen.
         */
        const val REQUEST_USER_NOT_PREMIUM = 1
    }
}
