package net.zenvatra.novaplus.user.model

/**
 * Why the app asks the backend for its start-up data.
 */
enum class AppInitReason {
    START,
    USER_CHANGED,
    PROFILE_CHANGED,
    LOGOUT;

    fun toApiValue(): String = name.lowercase()
}

typealias AuthToken = String
