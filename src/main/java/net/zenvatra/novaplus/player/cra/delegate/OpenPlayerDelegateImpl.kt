/*
 * Binds a screen to its view model's player delegate. attachScreen stores both and, each time the
 * screen yields a lifecycle owner, starts collectors for loading, opened-player and error events
 * that run only while the owner is started. The screen's other calls are forwarded to the stored
 * delegate and do nothing before attachScreen. handleError branches by exception type into a
 * bottom sheet, the login, account verification, the parental lock or an error page. The request
 * codes in the companion tie each launched page back to its branch in onActivityResult.
 */
package net.zenvatra.novaplus.player.cra.delegate

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnorix.ottplayer.MediaProvider
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.exception.AccountNotVerifiedException
import net.zenvatra.novaplus.domain.exception.AgeConfirmationNeededException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.InvalidPinException
import net.zenvatra.novaplus.domain.exception.LoginRequiredException
import net.zenvatra.novaplus.domain.exception.MissingPinException
import net.zenvatra.novaplus.domain.exception.NotPremiumException
import net.zenvatra.novaplus.domain.exception.TrialException
import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.player.cra.navigation.FullscreenPlayerLauncher
import net.zenvatra.novaplus.playerdelegate.OpenPlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerScreen
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.PlayerErrorBottomSheetFragment
import net.zenvatra.novaplus.streams.screens.errors.StreamError
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalController
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningViewModel
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment
import timber.log.Timber
import unnamed.PlayerLoadingFragmentDialog

/**
 * Opens the player for a screen: while its view model's player delegate loads the stream, a
 * loading dialog shows; the stream then opens in the full screen player, and an error either
 * opens the login or the account verification, or shows the page that says what stands in the
 * way (its result comes back through [onActivityResult]).
 */
class OpenPlayerDelegateImpl(
    private val playerLauncher: FullscreenPlayerLauncher,
    private val loginNavigator: LoginNavigator,
    private val accountNotVerifiedRoute: AccountNotVerifiedRoute,
) : OpenPlayerDelegate {
    /**
     * Both stay null until attachScreen, and every call that reads them returns without effect
     * while they are null. A later attachScreen replaces them.
     */
    private var screen: PlayerScreen? = null
    private var controller: PlayerDelegate? = null

    override fun attachScreen(screen: PlayerScreen, controller: PlayerDelegate) {
        this.screen = screen
        this.controller = controller
        // For a fragment this runs again for each new view lifecycle owner, so the collectors
        // restart with every view. For an activity it runs once.
        screen.observeLifecycleOwner { owner ->
            val state = Lifecycle.State.STARTED
            // Each stream gets its own coroutine in the owner's lifecycleScope, so all of them end
            // when the owner is destroyed and a slow collector does not hold up the others.
            owner.lifecycleScope.launch { RepeatOnLifecycleBlock(owner, state, controller.isLoadingEventStream, this@OpenPlayerDelegateImpl)(this) }
            // Opened-player events go to openPlayer, which picks the launcher call that fits the
            // kind of screen.
            owner.lifecycleScope.launch { RepeatOnLifecycleEventBlock(owner, state, controller.openPlayerEventStream, ::openPlayer)(this) }
            owner.lifecycleScope.launch {
                // repeatOnLifecycle cancels error collection when the owner drops below STARTED
                // and starts it again on return, so errors are handled only while the screen is
                // visible.
                owner.repeatOnLifecycle(state) { CollectErrorLambda(controller.playerErrorEventStream, this@OpenPlayerDelegateImpl)(this) }
            }
        }
    }

    /**
     * Forwarded unchanged; before attachScreen the controller is null and the call is dropped.
     */
    override fun openContent(content: Content, continueWatching: Boolean, onOpen: () -> Unit, onlyOffline: Boolean) {
        controller?.openContent(content, continueWatching, onOpen, onlyOffline)
    }

    override fun openLiveChannel(liveChannel: LiveChannel, onOpen: () -> Unit) {
        controller?.openLiveChannel(liveChannel, onOpen)
    }

    /**
     * The loading dialog is not dismissed here; showLoading closes it only when the loading stream
     * reports false.
     */
    override fun cancelOpening() {
        controller?.cancelLoading()
    }

    override fun onPlayerErrorShown() {
        controller?.finishLoading()
    }

    /**
     * Results of the pages started by handleError and showError come back here and are matched by
     * request code. With no controller attached, the result is ignored. Results for
     * NOT_PREMIUM_REQUEST and API_ERROR_REQUEST have no branch and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val controller = controller ?: return
        when {
            requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK -> controller.reload()
            // A cancelled parental lock, or a result with no intent, falls to the else branch and
            // changes nothing.
            requestCode == PIN_REQUEST && resultCode == Activity.RESULT_OK && data != null -> controller.setPin(ParentalLockFragment.extractPin(data))
            // The trial success code is tested before RESULT_OK for the same request. A confirmed
            // trial is passed to the delegate as such, while a plain OK only reloads.
            requestCode == TRIAL_REQUEST && resultCode == TrialWarningViewModel.TrialWarningDestination.TrialWarningSuccess.resultCode -> controller.setTrialConfirmed()
            requestCode == TRIAL_REQUEST && resultCode == Activity.RESULT_OK -> controller.reload()
            requestCode == AGE_REQUEST && resultCode == Activity.RESULT_OK -> controller.setDate(ConfirmAgeModalController.Confirmed.dateFrom(data))
            else -> Unit
        }
    }

    /**
     * The dialog is looked up by tag, so repeated true values show at most one dialog. False
     * dismisses whatever dialog is found, allowing state loss so that it works after the state is
     * saved. Without a screen, nothing happens.
     */
    internal fun showLoading(isLoading: Boolean) {
        val fragmentManager = screen?.fragmentManager ?: return
        val dialog = fragmentManager.findFragmentByTag(LOADING_TAG) as DialogFragment?
        if (isLoading && dialog == null) {
            // showNow commits at once, so the next lookup by tag already finds this dialog, and a
            // second true right after does not add another.
            PlayerLoadingFragmentDialog().showNow(fragmentManager, LOADING_TAG)
        } else if (!isLoading) {
            dialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Loading is finished before any branch, even when no screen is attached. Trial and age
     * problems go to the bottom sheet whatever the screen kind, with the request code inside the
     * StreamError.
     */
    internal fun handleError(exception: Exception) {
        controller?.finishLoading()
        when (exception) {
            is TrialException -> return showErrorSheet(StreamError(exception, TRIAL_REQUEST))
            is AgeConfirmationNeededException -> return showErrorSheet(StreamError(exception, AGE_REQUEST))
        }
        // The fragment and activity branches do the same things through the matching API, so each
        // result returns to the screen that launched the page. With no screen attached, the error
        // is dropped.
        when (val screen = screen) {
            is PlayerScreen.FragmentScreen -> when (exception) {
                is LoginRequiredException -> loginNavigator.openLoginFromFragment(screen.fragment, LoginNavigator.NavigationMode.ForResult(LOGIN_REQUEST))
                is AccountNotVerifiedException -> accountNotVerifiedRoute.navigate(screen.fragment)
                is MissingPinException, is InvalidPinException -> screen.fragment.startActivityForResult(parentalLock(screen.fragment.requireContext()), PIN_REQUEST)
                else -> showError(exception)
            }
            is PlayerScreen.ActivityScreen -> when (exception) {
                is LoginRequiredException -> loginNavigator.openLoginFromActivity(screen.activity, LoginNavigator.NavigationMode.ForResult(LOGIN_REQUEST))
                is AccountNotVerifiedException -> accountNotVerifiedRoute.open(screen.activity)
                is MissingPinException, is InvalidPinException -> screen.activity.startActivityForResult(parentalLock(screen.activity), PIN_REQUEST)
                else -> showError(exception)
            }
            null -> Unit
        }
    }

    /** The sheet that asks what the play needs; its result comes back through [onActivityResult]. */
    private fun showErrorSheet(error: StreamError) {
        val fragmentManager = screen?.fragmentManager ?: return
        PlayerErrorBottomSheetFragment.newInstance(error).show(fragmentManager, ERROR_SHEET_TAG)
    }

    private fun parentalLock(context: Context) =
        FragmentActivity.createIntent(context, FragmentActivity::class.java, ParentalLockFragment::class.java.name, null, null, true)

    /** The page that tells why the content does not play; its button closes it. */
    private fun showError(exception: Exception) {
        Timber.w(exception, "The player did not open")
        // Every error except NotPremiumException ends in the error sheet. An exception that is not
        // an ApiException is replaced by a new ApiException, so its own details reach only the log
        // line above, not the sheet.
        if (exception !is NotPremiumException) return showErrorSheet(StreamError(exception as? ApiException ?: ApiException(), API_ERROR_REQUEST))
        // The not-premium case opens a full page instead, built from three strings: title, message
        // and button label.
        val screen = screen ?: return
        val context = when (screen) {
            is PlayerScreen.FragmentScreen -> screen.fragment.requireContext()
            is PlayerScreen.ActivityScreen -> screen.activity
        }
        val intent = FragmentActivity.createIntent(
            context, FragmentActivity::class.java, ErrorFragment::class.java.name,
            ErrorFragment.createArgs(
                context.getString(R.string.player_error_not_premium_title),
                context.getString(R.string.player_error_not_premium),
                context.getString(R.string.basic_understand),
            ),
            null, false,
        )
        // The page is started for result under NOT_PREMIUM_REQUEST. onActivityResult has no branch
        // for that code, so closing the page triggers nothing.
        when (screen) {
            is PlayerScreen.FragmentScreen -> screen.fragment.startActivityForResult(intent, NOT_PREMIUM_REQUEST)
            is PlayerScreen.ActivityScreen -> screen.activity.startActivityForResult(intent, NOT_PREMIUM_REQUEST)
        }
    }

    /**
     * Opens the full screen player with the provider from an opened event. If no screen is
     * attached, the event is dropped.
     */
    private fun openPlayer(provider: MediaProvider) {
        when (val screen = screen) {
            is PlayerScreen.FragmentScreen -> playerLauncher.playFromFragment(screen.fragment, provider)
            is PlayerScreen.ActivityScreen -> playerLauncher.playFromActivity(screen.activity, provider)
            null -> Unit
        }
    }

    /**
     * The request codes must differ from each other, because onActivityResult tells the pages
     * apart only by these numbers. The two tags let the dialog and the sheet be found again in the
     * fragment manager.
     */
    private companion object {
        const val LOGIN_REQUEST = 10
        const val PIN_REQUEST = 6
        const val NOT_PREMIUM_REQUEST = 1
        const val API_ERROR_REQUEST = 11
        const val LOADING_TAG = "PlayerLoading"
        const val TRIAL_REQUEST = 13
        const val AGE_REQUEST = 2
        const val ERROR_SHEET_TAG = "PlayerError"
    }
}
