package jr

import net.zenvatra.novaplus.user.model.repository.UserRepository

/**
 * Live channels play for a signed-in user whose account has a subscription.
 */
class LiveAccessChecker(private val userRepository: UserRepository) {
    suspend fun isAllowed(): Boolean = userRepository.fetchUser().subscription?.access == true
}
