package net.zenvatra.novaplus.user

import kotlinx.coroutines.launch
import net.zenvatra.novaplus.user.model.AppInitReason
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.utils.AwaitingScope
import timber.log.Timber

/**
 * At start-up, asks the backend for the start-up data of whoever uses the app, signed in or not,
 * so the user, notices and settings are there before the first screen needs them.
 */
class AnonymousAuthenticationProvider(
    private val userRepository: UserRepository,
    private val appScope: AwaitingScope,
) {
    fun initAuthentication() {
        appScope.launch {
            runCatching { userRepository.appInit(AppInitReason.START) }
                .onFailure { Timber.w(it, "App init failed") }
        }
    }
}
