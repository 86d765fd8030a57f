/*
 * Exposes a Koin lookup of AwaitingScope as a no-argument function, so callers can wait to resolve
 * it until the value is needed.
 */
package net.zenvatra.novaplus.player.cra.media

import net.zenvatra.novaplus.utils.AwaitingScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class UtilsLazyResolver(
    private val component: KoinComponent,
    public val qualifier: Qualifier?,
    public val parameters: ParametersDefinition?
) : Function0<AwaitingScope> {

    override operator fun invoke(): AwaitingScope {
        // The lookup goes through the component's own Koin instance, not a fixed container.
        return component.getKoin().get<AwaitingScope>(qualifier, parameters)
    }
}
