/*
 * Resolves the selected API environment from the label the store keeps, matching it against the
 * configured list. A label that is missing or matches no configured environment falls back to the
 * config's current environment, so a result is always produced.
 */
package net.zenvatra.novaplus.domain.repository.apienvironment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.config.EnvironmentConfig

class ApiEnvironmentRepositoryImpl(
    private val apiEnvironmentDataStore: ApiEnvironmentStore,
    private val environmentConfig: EnvironmentConfig,
) : ApiEnvironmentRepository {

    override fun environments(): List<ApiEnvironment> = environmentConfig.environments()

    override fun environmentFlow(): Flow<ApiEnvironment> =
        apiEnvironmentDataStore.observeSelectedLabel().map(::byLabel)

    /**
     * Blocks the calling thread with runBlocking until the store emits its first label, then
     * resolves that label.
     */
    override fun currentEnvironment(): ApiEnvironment = runBlocking { environmentFlow().first() }

    override fun environment(): ApiEnvironment = currentEnvironment()

    /**
     * Only the label is stored; environmentFlow emits the new choice once the store's flow does.
     */
    override suspend fun selectEnvironment(environment: ApiEnvironment) {
        apiEnvironmentDataStore.saveSelectedLabel(environment.label)
    }

    private fun byLabel(label: String?): ApiEnvironment =
        environmentConfig.environments().firstOrNull { it.label == label } ?: environmentConfig.currentEnvironment()
}
