/*
 * Wraps a Koin lookup in a zero-argument function object, so code that expects a () ->
 * UserRepository can take one. The qualifier and parameters are fixed when the object is built and
 * reused on every call.
 */
package net.zenvatra.novaplus.player.cra.collectors

import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the user repository from Koin when invoked.
class UserRepositoryFactory(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<UserRepository>(0), () -> UserRepository {

    override fun invoke(): UserRepository {
        val koin = koinComponent.getKoin()
        // Each call resolves again, and whether the same instance comes back depends on the Koin
        // definition. A missing definition throws.
        return koin.get(qualifier = qualifier, parameters = parameters)
    }
}
