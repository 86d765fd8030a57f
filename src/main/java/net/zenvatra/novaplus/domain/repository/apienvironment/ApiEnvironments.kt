package net.zenvatra.novaplus.domain.repository.apienvironment

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.EnvironmentProvider

interface ApiEnvironmentProvider {
    fun environment(): ApiEnvironment
}

/**
 * The backends to choose from (the API picker) and the one chosen.
 */
interface ApiEnvironmentRepository : ApiEnvironmentProvider, EnvironmentProvider {
    fun environments(): List<ApiEnvironment>

    suspend fun selectEnvironment(environment: ApiEnvironment)
}

/**
 * Keeps the label of the chosen environment.
 */
interface ApiEnvironmentStore {
    fun observeSelectedLabel(): Flow<String?>

    suspend fun saveSelectedLabel(label: String)
}
