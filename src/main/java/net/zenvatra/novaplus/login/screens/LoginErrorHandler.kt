package net.zenvatra.novaplus.login.screens

import androidx.lifecycle.LiveData
import net.zenvatra.novaplus.base.screens.viewmodel.DefaultErrorHandler
import net.zenvatra.novaplus.base.screens.viewmodel.ErrorHandler
import net.zenvatra.novaplus.base.screens.viewmodel.LiveEvent
import net.zenvatra.novaplus.domain.exception.BadRequestException

/**
 * The errors of a login: a login that the backend refuses for its credentials becomes
 * [invalidCredentialsLiveEvent] with the backend's message, any other error an event of the
 * screen's usual kind.
 */
interface LoginErrorHandler : ErrorHandler {
    val invalidCredentialsLiveEvent: LiveData<String>
}

class LoginScreenImpl(private val errorHandler: ErrorHandler = DefaultErrorHandler()) : LoginErrorHandler, ErrorHandler by errorHandler {
    override val invalidCredentialsLiveEvent = LiveEvent<String>()

    override fun handleError(error: Throwable) {
        if (error is BadRequestException) invalidCredentialsLiveEvent.postValue(error.errorMessage.orEmpty())
        else errorHandler.handleError(error)
    }
}
