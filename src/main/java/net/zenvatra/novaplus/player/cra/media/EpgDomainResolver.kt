/*
 * Resolves EpgRepository from the given component's Koin container each time it is invoked, using
 * the stored qualifier and parameters to pick the definition.
 */
package net.zenvatra.novaplus.player.cra.media

import net.zenvatra.novaplus.epg.domain.EpgRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EpgDomainResolver(
    private val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<EpgRepository> {

    override operator fun invoke(): EpgRepository {
        // Koin throws if no matching definition is registered.
        return component.getKoin().get<EpgRepository>(qualifier, parameters)
    }
}
