// Stand-in for the consent platform of the ad service (not served): the app asks it whether the
// user must give privacy consent and shows its form. It answers that no consent is required unless
// a test sets [UserMessagingPlatform.consentRequired]; its form is a plain dialog with one button.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    val consentStatus: Int
    val isConsentFormAvailable: Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

class ConsentForm internal constructor() {
    /** Shows the form; [listener] hears when the user closed it, having given consent. */
    fun show(activity: Activity, listener: OnConsentFormDismissedListener) {
        AlertDialog.Builder(activity)
            .setTitle("Privacy")
            .setMessage("We and our partners use data to show ads.")
            .setPositiveButton("Consent") { _, _ ->
                UserMessagingPlatform.status = ConsentInformation.ConsentStatus.OBTAINED
                listener.onConsentFormDismissed(null)
            }
            .setCancelable(false)
            .show()
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

object UserMessagingPlatform {
    /** The test's own call: the user must give consent, until the form gets it. */
    @JvmStatic
    var consentRequired = false
        set(value) {
            field = value
            status = ConsentInformation.ConsentStatus.UNKNOWN
        }

    internal var status = ConsentInformation.ConsentStatus.UNKNOWN

    private val main = Handler(Looper.getMainLooper())

    private val information = object : ConsentInformation {
        override val consentStatus get() = status
        override val isConsentFormAvailable get() = consentRequired

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            if (status == ConsentInformation.ConsentStatus.UNKNOWN) {
                status = if (consentRequired) ConsentInformation.ConsentStatus.REQUIRED else ConsentInformation.ConsentStatus.NOT_REQUIRED
            }
            main.post { onSuccess.onConsentInfoUpdateSuccess() }
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadConsentForm(context: Context, onSuccess: OnConsentFormLoadSuccessListener, onFailure: OnConsentFormLoadFailureListener) {
        main.post { onSuccess.onConsentFormLoadSuccess(ConsentForm()) }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }
}
