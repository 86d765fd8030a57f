/*
 * Shows the account-not-verified screen and routes its button taps to AccountNotVerifiedViewModel.
 * It observes the view model's user, loggedOutEvent and emailSentEvent. These in turn fill the
 * email message, open login as a new task, or show a toast. onCreate also registers the fragment
 * and its view model with an injected CompositeEventObserver.
 */
package net.zenvatra.novaplus.screenblocker.screens.accountnotverified

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.user.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountNotVerifiedFragment : BaseFragment<AccountNotVerifiedView>() {

    /**
     * Koin scopes this view model to the fragment, so it survives configuration changes.
     */
    private val viewModel by viewModel<AccountNotVerifiedViewModel>()

    private val compositeEventObserver by inject<CompositeEventObserver>()
    private val loginNavigator by inject<LoginNavigator>()

    override fun createContentView(parent: Context): AccountNotVerifiedView = AccountNotVerifiedView(parent)

    override fun AccountNotVerifiedView.viewCreated(savedState: Bundle?) {
        primaryButton.t { viewModel.resendEmail() }
        secondaryButton.t { viewModel.onSecondaryClick() }

        observe(viewModel.user) {
            // The user's email is formatted into the message string each time user emits.
            emailText.text = getString(R.string.account_not_verified_message1, it.email)
        }
        // On logout, login opens in NewTask mode.
        observe(viewModel.loggedOutEvent) { loginNavigator.openLoginFromFragment(this@AccountNotVerifiedFragment, LoginNavigator.NavigationMode.NewTask) }
        observe(viewModel.emailSentEvent) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.account_not_verified_email_sent, it),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration runs after super.onCreate and before viewCreated wires the view observers.
        compositeEventObserver.observe(this, viewModel)
    }
}
