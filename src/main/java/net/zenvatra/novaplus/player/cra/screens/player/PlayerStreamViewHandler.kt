/*
 * Turns exceptions raised while starting a stream into a visible reaction: opening the login
 * screen, starting a full-screen error screen for a result, or showing a snackbar on the player
 * and then finishing it. handleException is the only entry point and picks one helper per
 * exception type. Each dialog helper builds an intent for FragmentActivity hosting ErrorFragment,
 * with its own request code so the fragment can tell the results apart. The fragment and routes
 * come from StreamViewHandler, and the player is looked up again from the host activity each time
 * it is needed.
 */
package net.zenvatra.novaplus.player.cra.screens.player

import androidx.fragment.app.Fragment
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.OttPlayerFullscreenActivity
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.domain.exception.AccountNotVerifiedException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.ConnectionTimeoutException
import net.zenvatra.novaplus.domain.exception.ForbiddenException
import net.zenvatra.novaplus.domain.exception.GenericForbiddenException
import net.zenvatra.novaplus.domain.exception.HttpStatusException
import net.zenvatra.novaplus.domain.exception.LoginRequiredException
import net.zenvatra.novaplus.domain.exception.MaintenanceException
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.domain.exception.NotFoundException
import net.zenvatra.novaplus.domain.exception.NotPremiumException
import net.zenvatra.novaplus.domain.exception.OfflineException
import net.zenvatra.novaplus.domain.exception.PaymentRequiredException
import net.zenvatra.novaplus.domain.exception.SessionExpiredException
import net.zenvatra.novaplus.domain.exception.TvodErrorException
import net.zenvatra.novaplus.domain.exception.UpdateRequiredException
import net.zenvatra.novaplus.domain.exception.WrappedThrowableException
import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.player.cra.utils.delayedFinish
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.handlers.StreamViewHandler
import org.koin.core.context.GlobalContext

class PlayerStreamViewHandler(
    fragment: Fragment,
    deviceManagementRoute: DeviceManagementRoute,
    loginRoute: LoginNavigator
) : StreamViewHandler(fragment, deviceManagementRoute, loginRoute) {

    /**
     * Computed on every read rather than stored, so it always reflects the current activity; it
     * throws if the fragment is detached or if the host activity is not an
     * OttPlayerFullscreenActivity.
     */
    private val ottPlayer: OttPlayerFragment
        get() = (fragment.requireActivity() as OttPlayerFullscreenActivity).getPlayerFragment()

    override fun handleException(exception: java.lang.Exception) {
        // Branches are tested from top to bottom and the first matching type wins, so if one
        // listed type extends another, the branch listed first takes it; for example
        // GenericForbiddenException is checked before ForbiddenException. Since this when has no
        // else branch, an exception of any other type leads to no reaction at all. Login is opened
        // for a result with request code 10.
        when (exception) {
            is LoginRequiredException -> loginRoute.openLoginFromFragment(fragment, LoginNavigator.NavigationMode.ForResult(10))
            is NotPremiumException -> showNotPremiumError()
            is SessionExpiredException -> showLoginSessionExpired()
            is MaintenanceException -> showMaintenanceError()
            is OfflineException, is ConnectionTimeoutException -> showOfflineErrorMessage()
            is GenericForbiddenException -> showErrorDialog(exception)
            is ForbiddenException -> showLoginGeoDeniedError()
            is AccountNotVerifiedException -> GlobalContext.get().get<AccountNotVerifiedRoute>().navigate(fragment)
            is UpdateRequiredException -> showUpdateRequiredError()
            is TvodErrorException -> showTvodError(exception.message)
            is PaymentRequiredException -> createErrorDialog(exception)
            is NotFoundException -> showNotFoundError()
            is ApiException -> showApiErrorDialog(exception)
            is HttpStatusException -> showErrorMessage()
            is WrappedThrowableException -> showErrorMessage()
            is NetworkTimeoutException -> showErrorMessage()
        }
    }

    /**
     * Starts the error screen with play and close buttons under request code 8; a null message is
     * shown as an empty string rather than a fallback text.
     */
    private fun showTvodError(message: String?) {
        fragment.startActivityForResult(
            FragmentActivity.createIntent(
                fragment.activity,
                FragmentActivity::class.java,
                ErrorFragment::class.java.name,
                ErrorFragment.createArgs(
                    fragment.getString(R.string.player_error_tvod_confirmation_title),
                    message ?: "",
                    fragment.getString(R.string.basic_play),
                    fragment.getString(R.string.basic_close),
                    true
                ),
                null,
                false
            ), 8
        )
    }

    private fun showErrorDialog(error: GenericForbiddenException) {
        // The server-supplied title and message are used when present, and generic strings are
        // used otherwise; the screen is started with request code 12.
        val title = error.title ?: fragment.getString(R.string.basic_error)
        val message = error.message ?: fragment.getString(R.string.basic_api_error_message)
        val closeButton = fragment.getString(R.string.basic_understand)

        fragment.startActivityForResult(
            FragmentActivity.createIntent(
                fragment.activity,
                FragmentActivity::class.java,
                ErrorFragment::class.java.name,
                ErrorFragment.createArgs(title, message, closeButton),
                null,
                false
            ), 12
        )
    }

    private fun showApiErrorDialog(error: ApiException) {
        // A null or blank message goes to the snackbar path instead of a dialog, so the user never
        // sees an empty dialog body.
        if (error.message.isNullOrBlank()) {
            showErrorMessage(fragment.getString(R.string.basic_api_error_message))
        } else {
            // Only the title can still be missing here, and it falls back to the generic error
            // title; this dialog uses request code 11.
            val title = error.title ?: fragment.getString(R.string.basic_error)
            val message = error.message ?: fragment.getString(R.string.basic_api_error_message)
            val closeButton = fragment.getString(R.string.basic_understand)

            fragment.startActivityForResult(
                FragmentActivity.createIntent(
                    fragment.activity,
                    FragmentActivity::class.java,
                    ErrorFragment::class.java.name,
                    ErrorFragment.createArgs(title, message, closeButton),
                    null,
                    false
                ), 11
            )
        }
    }

    /**
     * With no argument, the generic error text is used; showApiErrorDialog passes the API fallback
     * text instead.
     */
    private fun showErrorMessage(message: String? = null) {
        val player = ottPlayer
        val view = player.view

        // The snackbar is skipped when the player fragment has no view yet or no longer has one,
        // but the finish below still runs.
        if (view != null) {
            val snackMessage = message ?: player.getString(R.string.basic_error_message)
            view.makeSnackbar(snackMessage)
        }

        // Runs on every call, so any error sent here ends playback and closes the player, whether
        // or not the message was shown.
        player.delayedFinish()
    }

    /**
     * Shows the not-premium explanation with a single acknowledge button under request code 1.
     */
    private fun showNotPremiumError() {
        fragment.startActivityForResult(
            FragmentActivity.createIntent(
                fragment.activity,
                FragmentActivity::class.java,
                ErrorFragment::class.java.name,
                ErrorFragment.createArgs(
                    fragment.getString(R.string.player_error_not_premium_title),
                    fragment.getString(R.string.player_error_not_premium),
                    fragment.getString(R.string.basic_understand)
                ),
                null,
                false
            ), 1
        )
    }
}
