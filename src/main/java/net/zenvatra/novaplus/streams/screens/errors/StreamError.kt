/*
 * Pairs a failed stream's ApiException with a request code and maps it to the first page the error
 * sheet opens on. Being Parcelable, it can travel in a Bundle or an Intent.
 */
package net.zenvatra.novaplus.streams.screens.errors

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.exception.AgeConfirmationNeededException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.TrialException
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage

/**
 * Why a stream did not play, and the request code that the sheet's result comes back under.
 */
@Parcelize
class StreamError(val exception: ApiException, private val requestCode: Int) : Parcelable {

    /**
     * The only way other code reads the private request code.
     */
    fun source(): Int = requestCode

    /**
     * A TrialException is kept on the trial warning page, and an age check maps to the single
     * AgePage. Any other exception becomes a Details page that uses its own title and message when
     * present, and the generic string resources when they are null.
     */
    fun toErrorPage(): ErrorPage = when (exception) {
        is TrialException -> ErrorPage.TrialWarningPage(exception)
        is AgeConfirmationNeededException -> ErrorPage.AgePage
        else -> ErrorPage.Details(
            exception.title?.let(AndroidString::Raw) ?: AndroidString.Resource(R.string.basic_error),
            exception.message?.let(AndroidString::Raw) ?: AndroidString.Resource(R.string.basic_api_error_message),
        )
    }
}
