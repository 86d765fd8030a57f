/*
 * Subclasses supply performLogin, and login runs it inside launch, resetting loginStateLiveData
 * first and then setting either success or the caught error, so observers see an empty state
 * followed by one result for each attempt.
 */
package net.zenvatra.novaplus.login.screens

import androidx.lifecycle.LiveData
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.state.UnitStateLiveData

abstract class BaseLoginViewModel(errorHandler: LoginErrorHandler) : BaseViewModel2(errorHandler),
    LoginErrorHandler {

    val loginStateLiveData: UnitStateLiveData = UnitStateLiveData()

    /**
     * Forwards the wrapped handler's invalid-credentials event, so this class satisfies
     * LoginErrorHandler by delegation.
     */
    override val invalidCredentialsLiveEvent: LiveData<String> = errorHandler.invalidCredentialsLiveEvent

    /**
     * Success is emitted only after performLogin returns; if it throws, the state becomes the
     * error.
     */
    fun login(username: String, password: String) {
        launch {
            loginStateLiveData.setEmpty()
            // getOrThrow rethrows after setError, so emitSuccess is skipped and the failure still
            // propagates out of the coroutine block.
            runCatching { performLogin(username, password) }.onFailure(loginStateLiveData::setError).getOrThrow()
            loginStateLiveData.emitSuccess()
        }
    }

    protected abstract suspend fun performLogin(username: String, password: String)
}
