/*
 * Wraps a Koin lookup of EpgRepository as a no-argument function, so it can be passed to lazy or
 * to any caller expecting () -> EpgRepository.
 */
package net.zenvatra.novaplus.player.cra.media

import net.zenvatra.novaplus.epg.domain.EpgRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class EpgDomainLazyResolver(
    private val component: KoinComponent,
    public val qualifier: Qualifier?,
    public val parameters: ParametersDefinition?
) : Function0<EpgRepository> {

    public override operator fun invoke(): EpgRepository {
        // Each call repeats the lookup with the stored qualifier and parameters.
        return component.getKoin().get<EpgRepository>(qualifier, parameters)
    }
}
