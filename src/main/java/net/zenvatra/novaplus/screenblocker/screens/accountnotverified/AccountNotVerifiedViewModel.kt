/*
 * Backs the account-not-verified screen: it exposes the user as LiveData, resends the confirmation
 * e-mail or logs out, and signals each finished action through a one-shot event.
 */
package net.zenvatra.novaplus.screenblocker.screens.accountnotverified

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.first
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.screens.viewmodel.LiveEvent
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.user.model.User
import net.zenvatra.novaplus.user.model.repository.UserRepository

class AccountNotVerifiedViewModel(
    private val userRepository: UserRepository,
    private val sessionManager: SessionManager2,
) : BaseViewModel2() {

    val user: LiveData<User> = userRepository.observeUser().asLiveData()

    /** The address the e-mail went to. */
    val emailSentEvent = LiveEvent<String>()

    val loggedOutEvent = LiveEvent<Unit>()

    fun resendEmail() = launch {
        userRepository.resendConfirmation()
        // Reads the current user once after the resend, so the event carries the address as it
        // stands then.
        emailSentEvent.postValue(userRepository.observeUser().first().email)
    }

    fun onSecondaryClick() = launch {
        sessionManager.logout()
        // Posted only after logout returns; if logout throws, this line is not reached and no
        // event fires.
        loggedOutEvent.postValue(Unit)
    }
}
