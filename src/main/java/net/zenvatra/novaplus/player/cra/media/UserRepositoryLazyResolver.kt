/*
 * Puts a Koin lookup of UserRepository behind a no-argument function, so the repository is fetched
 * only when the function is called.
 */
package net.zenvatra.novaplus.player.cra.media

import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class UserRepositoryLazyResolver(
    private val component: KoinComponent,
    public val qualifier: Qualifier?,
    public val parameters: ParametersDefinition?
) : Function0<UserRepository> {

    public override operator fun invoke(): UserRepository {
        // The lookup runs again on every call, and whether the same instance comes back depends on
        // how the definition is declared.
        return component.getKoin().get<UserRepository>(qualifier, parameters)
    }
}
