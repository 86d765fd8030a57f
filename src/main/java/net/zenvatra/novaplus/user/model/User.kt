/*
 * The domain user, with profile links and an optional subscription. Profile link levels are parsed
 * from strings by the mapper below.
 */
package net.zenvatra.novaplus.user.model

data class User(
    val id: String,
    val name: String,
    val email: String?,
    val profileLinks: List<ProfileLink>,
    val isLoggedIn: Boolean,
    val subscription: Subscription?,
) {
    data class ProfileLink(val id: String, val title: String, val level: SubscriptionLevel) {
        enum class SubscriptionLevel { FREE, BASIC, PREMIUM, UNKNOWN }

        object SubscriptionLevelMapper {
            /**
             * Matches an enum name ignoring case, so "premium" gives PREMIUM and any other string
             * gives UNKNOWN.
             */
            fun map(level: String): SubscriptionLevel =
                SubscriptionLevel.values().firstOrNull { it.name.equals(level, ignoreCase = true) } ?: SubscriptionLevel.UNKNOWN
        }
    }

    data class Subscription(val access: Boolean, val planLevel: PlanLevel?, val planId: String?) {
        data class PlanLevel(val id: String?, val name: String?)
    }
}
