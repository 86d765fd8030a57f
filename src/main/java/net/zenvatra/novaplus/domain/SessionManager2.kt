package net.zenvatra.novaplus.domain

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.utils.AwaitingScope

/**
 * Ends sessions: when the user logs out, and when the backend no longer accepts the session.
 * The screens learn of it through [sessionEvents].
 */
class SessionManager2(
    private val authRepository: AuthRepository,
    private val credentialsStore: CredentialsStore,
    private val userRepository: UserRepository,
    private val appScope: AwaitingScope,
) {
    enum class SessionEvent { LOGGED_OUT, SESSION_EXPIRED }

    private val events = MutableSharedFlow<SessionEvent>()

    val sessionEvents: SharedFlow<SessionEvent> = events

    suspend fun logout() {
        authRepository.logout()
        userRepository.deleteUser()
        events.emit(SessionEvent.LOGGED_OUT)
    }

    /**
     * The token is dropped at once, so no later request carries it.
     */
    fun sessionExpired() {
        if (credentialsStore.getToken() == null) return
        credentialsStore.clear()
        appScope.launch {
            userRepository.deleteUser()
            events.emit(SessionEvent.SESSION_EXPIRED)
        }
    }
}
