package net.zenvatra.novaplus.networking.environment

data class ApiEnvironment(
    val label: String,
    val baseUrl: String,
    val ssoConfig: SsoConfig? = null,
)

sealed interface SsoConfig

/**
 * The operator sign-in server: its address, its token endpoint and the app's client credentials.
 */
data class SsoConfigParams(val baseUrl: String?, val tokenUrl: String?, val credentials: String?) : SsoConfig
