package userlevel

import net.zenvatra.novaplus.user.model.repository.UserRepository

/**
 * The name of the signed-in user's subscription plan, or null without one.
 */
class UserLevelProvider(private val userRepository: UserRepository) {
    suspend fun userLevel(): String? = userRepository.fetchUser().subscription?.planLevel?.name
}
