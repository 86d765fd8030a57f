/*
 * Logs each failure passed to handleError and posts it to exactly one of five event streams,
 * chosen by the exception's type.
 */
package net.zenvatra.novaplus.base.screens.viewmodel

import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.exception.AccountNotVerifiedException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.NotPremiumException
import net.zenvatra.novaplus.domain.exception.ProfileSyncException
import timber.log.Timber

/**
 * An unverified account, a missing subscription and changed profiles have their own events; any
 * other backend error goes to genericClientErrorLiveEvent, everything else to an alert.
 */
class DefaultErrorHandler : ErrorHandler {
    /**
     * LiveEvent delivers each posted value once, and not to an observer that subscribes later.
     */
    override val alertLiveEvent = LiveEvent<AndroidString>()
    override val accountNotVerifiedLiveData = LiveEvent<Unit>()
    override val userNotPremiumLiveData = LiveEvent<Unit>()
    override val selectProfileLiveData = LiveEvent<Unit>()
    override val genericClientErrorLiveEvent = LiveEvent<ApiException>()

    /**
     * postValue may be called from any thread. The value is set on the main thread later, and of
     * several posts made before then, only the last is delivered.
     */
    override fun handleError(error: Throwable) {
        Timber.w(error)
        // The specific exceptions are checked before ApiException, so any of them that extends it
        // still gets its own event rather than the generic one.
        when (error) {
            is AccountNotVerifiedException -> accountNotVerifiedLiveData.postValue(Unit)
            is NotPremiumException -> userNotPremiumLiveData.postValue(Unit)
            is ProfileSyncException -> selectProfileLiveData.postValue(Unit)
            is ApiException -> genericClientErrorLiveEvent.postValue(error)
            else -> alertLiveEvent.postValue(AndroidString.Resource(R.string.basic_api_error_message))
        }
    }
}
