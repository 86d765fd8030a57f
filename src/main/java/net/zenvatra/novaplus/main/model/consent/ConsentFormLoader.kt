/*
 * Runs the User Messaging Platform consent flow for an activity: requestConsent refreshes the
 * consent information, and on success a form is loaded and possibly shown. Control passes through
 * stateless companion helpers that are handed the loader, so they can call back into showForm.
 * showForm is reached again after each dismissal, with force cleared. Failures of the info update
 * and of form loading are only logged through Timber and are not retried.
 */
package net.zenvatra.novaplus.main.model.consent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

class ConsentFormLoader : ConsentRequester {
    private companion object {
        private fun onConsentInfoUpdated(
            consentInformation: ConsentInformation,
            consentFormLoader: ConsentFormLoader,
            activity: AppCompatActivity,
            force: Boolean
        ) = showFormIfAvailable(consentInformation, consentFormLoader, activity, force)

        private fun showFormIfAvailable(
            consentInformation: ConsentInformation,
            consentFormLoader: ConsentFormLoader,
            activity: AppCompatActivity,
            force: Boolean
        ) {
            // A form is loaded only when the update reports one available; otherwise the flow ends
            // here, even when force is true.
            if (consentInformation.isConsentFormAvailable)
                consentFormLoader.showForm(activity, consentInformation, force)
        }

        private fun logConsentInfoError(error: FormError) = Timber.e(error.message)

        private fun onConsentFormLoaded(
            consentInformation: ConsentInformation,
            force: Boolean,
            activity: AppCompatActivity,
            consentFormLoader: ConsentFormLoader,
            form: ConsentForm
        ) = showFormIfNeeded(consentInformation, force, activity, consentFormLoader, form)

        private fun logFormLoadError(error: FormError) = Timber.e(error.message)

        // Shows the form only when consent is required (or forced) and the activity is resumed.
        private fun showFormIfNeeded(
            consentInformation: ConsentInformation,
            force: Boolean,
            activity: AppCompatActivity,
            consentFormLoader: ConsentFormLoader,
            form: ConsentForm
        ) {
            // Example: with status NOT_REQUIRED and force true, the form is still shown; with any
            // status while the activity is only STARTED, nothing is shown and no reload follows.
            if ((consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                        || force) && activity.lifecycle.currentState
                    .isAtLeast(Lifecycle.State.RESUMED)
            ) form.show(activity) { error ->
                reloadForm(
                    consentFormLoader,
                    activity,
                    consentInformation,
                    error
                )
            }
        }

        // After dismissal the form is loaded again; it is shown only if consent is still required.
        private fun reloadForm(
            consentFormLoader: ConsentFormLoader,
            activity: AppCompatActivity,
            consentInformation: ConsentInformation,
            ignored: FormError?
        ) = consentFormLoader.showForm(activity, consentInformation, false)
    }

    override fun requestConsent(activity: AppCompatActivity, force: Boolean) {
        // Uses the builder defaults only; no extra request settings are set.
        val params = ConsentRequestParameters.Builder()
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The success lambda captures this same ConsentInformation instance, so the later
        // availability and status checks read the values this update refreshed.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { onConsentInfoUpdated(consentInformation, this, activity, force) },
            ::logConsentInfoError
        )
    }

    /**
     * Reached from the first request with the caller's force, and from each dismissal with force
     * false; every call loads a fresh form.
     */
    fun showForm(
        activity: AppCompatActivity,
        consentInformation: ConsentInformation,
        force: Boolean
    ) = UserMessagingPlatform.loadConsentForm(
        activity,
        { onConsentFormLoaded(consentInformation, force, activity, this, it) },
        ::logFormLoadError
    )
}
