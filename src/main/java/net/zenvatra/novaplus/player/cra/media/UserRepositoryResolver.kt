/*
 * Resolves UserRepository from the given component's Koin container on each invocation, using the
 * stored qualifier and parameters to pick the definition.
 */
package net.zenvatra.novaplus.player.cra.media

import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class UserRepositoryResolver(
    private val component: KoinComponent,
    public val qualifier: Qualifier?,
    public val parameters: ParametersDefinition?
) : Function0<UserRepository> {

    public override operator fun invoke(): UserRepository {
        // Koin throws an exception when no definition matches.
        return component.getKoin().get<UserRepository>(qualifier, parameters)
    }
}
