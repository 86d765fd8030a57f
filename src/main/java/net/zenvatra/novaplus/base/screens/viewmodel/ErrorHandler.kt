package net.zenvatra.novaplus.base.screens.viewmodel

import androidx.lifecycle.LiveData
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.exception.ApiException

/**
 * Turns a failure into the event that the screen shows (see ErrorHandlingObserver).
 */
interface ErrorHandler {
    val alertLiveEvent: LiveData<AndroidString>
    val accountNotVerifiedLiveData: LiveData<Unit>
    val userNotPremiumLiveData: LiveData<Unit>
    val selectProfileLiveData: LiveData<Unit>
    val genericClientErrorLiveEvent: LiveData<ApiException>

    fun handleError(error: Throwable)
}
