package net.zenvatra.novaplus.networking.environment.config

import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.SsoConfigParams

/**
 * The backend this build talks to. Its address is a setting: the system property
 * "novaplus.backend.url", else the local backend on 127.0.0.1 at the port of "novaplus.backend.port"
 * (8085 unless set).
 */
class VoyoRoApiEnvironmentProvider : EnvironmentConfig {

    private val environment: ApiEnvironment by lazy {
        val baseUrl = System.getProperty(BACKEND_URL)
            ?: "http://127.0.0.1:${System.getProperty(BACKEND_PORT) ?: DEFAULT_PORT}/"
        ApiEnvironment(
            label = "local",
            baseUrl = baseUrl,
            ssoConfig = SsoConfigParams(
                baseUrl = "${baseUrl}sso/",
                tokenUrl = "${baseUrl}sso/token",
                credentials = System.getProperty(SSO_CREDENTIALS),
            ),
        )
    }

    override fun environments(): List<ApiEnvironment> = listOf(environment)

    override fun currentEnvironment(): ApiEnvironment = environment

    companion object {
        const val BACKEND_URL = "novaplus.backend.url"
        const val BACKEND_PORT = "novaplus.backend.port"
        const val SSO_CREDENTIALS = "novaplus.sso.credentials"
        const val DEFAULT_PORT = "8085"
    }
}
