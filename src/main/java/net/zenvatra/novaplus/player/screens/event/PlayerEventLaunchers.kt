/*
 * Maps each player error event to a user-facing reaction: an alert, a route to another screen, or
 * a FragmentActivity started for a result. Each nested class extends EventLauncher for one
 * Event.Error subtype and passes its own class name as the second constructor argument. Each
 * overrides Activity.showDialog to present its UI. Where the reply matters, it also overrides
 * onActivityResult. That method either calls play with a copy of requestParametersProvider()'s
 * parameters, adjusted by the answer (trial confirmation, start date or PIN), or calls cancel.
 * ParentalLockInvalid holds a ParentalLock launcher so it can re-open the PIN screen.
 */
package net.zenvatra.novaplus.player.screens.event

import android.app.Activity
import androidx.activity.result.ActivityResult
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.adultwarning.AgeConfirmationFragment
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment
import net.zenvatra.novaplus.streams.screens.trialwarning.TrialWarningFragment

/**
 * Stateless namespace; every launcher gets its collaborators through its constructor.
 */
object PlayerEventLaunchers {

    class ApiErrorDialog(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.ApiError>(params,
            ApiErrorDialog::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.ApiError) {
            // A null title or message falls back to generic string resources, so the alert never
            // shows missing text.
            val title = event.title ?: getString(R.string.basic_error)
            val message = event.message ?: getString(R.string.basic_api_error_message)

            showAlert(title, message)
        }
    }

    class ApiErrorPrompt(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.ApiErrorPrompt>(params,
            ApiErrorPrompt::class.java.name) {

        /**
         * Shows the same strings as ApiErrorDialog; only the event type and the launcher name
         * passed to the base class differ.
         */
        override fun Activity.showDialog(event: Event.Error.ApiErrorPrompt) {
            val title = event.title ?: getString(R.string.basic_error)
            val message = event.message ?: getString(R.string.basic_api_error_message)

            showAlert(title, message)
        }
    }

    class BasicErrorDialog(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.BasicError>(params,
            BasicErrorDialog::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.BasicError) {
            val title = event.title ?: getString(R.string.basic_error)
            // Unlike the API variants, the fallback message is the generic basic_error_message.
            val message = event.message ?: getString(R.string.basic_error_message)

            showAlert(title, message)
        }
    }

    class TvodConfirmation(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.TvodConfirmation>(params,
            TvodConfirmation::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.TvodConfirmation) {
            val title = getString(R.string.player_error_tvod_confirmation_title)
            // The title is always the fixed resource, while a null event message becomes an empty
            // body rather than a fallback text.
            val message = event.message ?: ""
            val positiveText = getString(R.string.basic_play)
            val negativeText = getString(R.string.basic_close)

            // Passing a negative label gives the alert a second button next to the play button.
            showAlert(title, message, positiveText, negativeText)
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            // Only result code 10 replays. Playback restarts with isTrialConfirmed set to true,
            // and every other request field stays as the provider returns it. Any other code
            // cancels.
            if (activityResult.resultCode == 10) {
                val requestParameters = requestParametersProvider().copy(isTrialConfirmed = true)

                play(requestParameters)
            } else {
                cancel()
            }
        }
    }

    class LoginRequired(
            params: EventLauncherParams,
            private val loginRoute: LoginNavigator
    ) : EventLauncher<Event.Error.LoginRequired>(params,
            LoginRequired::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.LoginRequired) {
            // Skips showAlert and the launcher and ignores the event's contents; the login screen
            // is opened in ForResult mode, so its outcome arrives in onActivityResult below.
            loginRoute.openLoginFromActivity(hostActivity, LoginNavigator.NavigationMode.ForResult())
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            // After a successful login, the request is replayed with unchanged parameters.
            if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                val requestParameters = requestParametersProvider()

                play(requestParameters)
            } else {
                cancel()
            }
        }
    }

    class AccountNotVerified(
            params: EventLauncherParams,
            private val accountNotVerifiedRoute: AccountNotVerifiedRoute
    ) : EventLauncher<Event.Error.AccountNotVerified>(params,
            AccountNotVerified::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.AccountNotVerified) {
            // Only opens the route; this class defines no onActivityResult of its own.
            accountNotVerifiedRoute.open(hostActivity)
        }
    }

    class TrialWarning(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.TrialWarning>(params,
            TrialWarning::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.TrialWarning) {
            val fragmentName = TrialWarningFragment::class.java.name
            // The event's value is handed to the warning screen through its bundle.
            val bundle = TrialWarningFragment.bundle(event.value)

            // Passes true as the last createIntent argument, where the age and PIN screens pass
            // false.
            launcher.launch(FragmentActivity.createIntent(hostActivity, FragmentActivity::class.java, fragmentName, bundle, null, true))
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            // Result code 10 sets the same isTrialConfirmed flag as TvodConfirmation, so the two
            // paths reach play in the same way.
            if (activityResult.resultCode == 10) {
                val requestParameters = requestParametersProvider().copy(isTrialConfirmed = true)

                play(requestParameters)
            } else {
                cancel()
            }
        }
    }

    class AgeConfirmationNeeded(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.AgeConfirmationNeeded>(params,
            AgeConfirmationNeeded::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.AgeConfirmationNeeded) {
            val fragmentName = AgeConfirmationFragment::class.java.name

            launcher.launch(FragmentActivity.createIntent(hostActivity, FragmentActivity::class.java, fragmentName, null, null, false))
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            val intent = activityResult.data

            // A RESULT_OK without result data still cancels, because the date can only be read
            // from the returned intent.
            if (activityResult.resultCode == android.app.Activity.RESULT_OK && intent != null) {
                val date = AgeConfirmationFragment.dateFrom(intent)
                // The confirmed date is carried into the replayed request as startDate.
                val requestParameters = requestParametersProvider().copy(startDate = date)

                play(requestParameters)
            } else {
                cancel()
            }
        }
    }

    class ParentalLock(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.ParentalLock>(params,
            ParentalLock::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.ParentalLock) {
            val fragmentName = ParentalLockFragment::class.java.name

            launcher.launch(FragmentActivity.createIntent(hostActivity, FragmentActivity::class.java, fragmentName, null, null, false))
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            val intent = activityResult.data

            if (activityResult.resultCode == android.app.Activity.RESULT_OK && intent != null) {
                val pin = ParentalLockFragment.pinFrom(intent)
                // The entered PIN is attached to the replayed request. If the PIN is rejected
                // again, ParentalLockInvalid can start this flow anew.
                val requestParameters = requestParametersProvider().copy(pin = pin)

                play(requestParameters)
            } else {
                cancel()
            }
        }
    }


    class ParentalLockInvalid(
            params: EventLauncherParams,
            private val launcherParentalLock: ParentalLock
    ) : EventLauncher<Event.Error.ParentalLockInvalid>(params,
            ParentalLockInvalid::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.ParentalLockInvalid) {
            val title = getString(R.string.parental_lock_invalid_title)
            val message = getString(R.string.parental_lock_invalid_message)
            val positiveText = getString(R.string.parental_lock_invalid_try_again)

            // One button plus cancelable = true, so the user can dismiss the alert without
            // retrying.
            showAlert(title, message, positiveText, cancelable = true)
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            // Result code 10 reopens the PIN screen through the shared ParentalLock launcher,
            // whose own result replays with the new PIN. A wrong PIN can therefore loop through
            // these two launchers until a PIN is accepted or the user cancels.
            if (activityResult.resultCode == 10) {
                // The event is passed as the object Event.Error.ParentalLock itself, with no
                // instance created.
                launcherParentalLock.launch(Event.Error.ParentalLock)
            } else {
                cancel()
            }
        }
    }

    class GeoBlockedNotice(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.GeoBlockedNotice>(params,
            GeoBlockedNotice::class.java.name) {

        /**
         * Shows the same title and message as GeoBlocked; the two differ only by event type and
         * launcher name.
         */
        override fun Activity.showDialog(event: Event.Error.GeoBlockedNotice) {
            val title = getString(R.string.player_error_geoblocked_title)
            val message = getString(R.string.player_error_geoblocked)

            showAlert(title, message)
        }
    }

    class GeoBlocked(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.GeoBlocked>(params,
            GeoBlocked::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.GeoBlocked) {
            val title = getString(R.string.player_error_geoblocked_title)
            val message = getString(R.string.player_error_geoblocked)

            showAlert(title, message)
        }
    }

    class NotPremium(
            params: EventLauncherParams
    ) : EventLauncher<Event.Error.NotPremium>(params, NotPremium::class.java.name) {

        /**
         * Only shows an alert; nothing here replays or cancels playback.
         */
        override fun Activity.showDialog(event: Event.Error.NotPremium) {
            val title = getString(R.string.player_error_not_premium_title)
            val message = getString(R.string.player_error_not_premium)

            showAlert(title, message)
        }
    }

    class DeviceLimitReached(
            params: EventLauncherParams,
            private val deviceManagementRoute: DeviceManagementRoute
    ) : EventLauncher<Event.Error.DeviceLimitReached>(params,
            DeviceLimitReached::class.java.name) {

        override fun Activity.showDialog(event: Event.Error.DeviceLimitReached) {
            val title = getString(R.string.player_error_registered_devices_limit_title)
            val message = getString(R.string.player_error_registered_devices_limit)
            val positiveText = getString(R.string.player_error_registered_devices_limit_manage_devices )

            // Only a positive label is given; its result is handled in onActivityResult below.
            showAlert(title, message, positiveText)
        }

        override fun onActivityResult(activityResult: ActivityResult) {
            // Result code 10 opens device management before the finish below runs.
            if (activityResult.resultCode == 10) {
                deviceManagementRoute.open(hostActivity)
            }

            // Runs on every result, so the host activity closes whether or not device management
            // was opened.
            hostActivity.finish()
        }
    }

}
