/*
 * Fetches AwaitingScope from the component's Koin container whenever it is invoked, with the
 * stored qualifier and optional parameters.
 */
package net.zenvatra.novaplus.player.cra.media

import net.zenvatra.novaplus.utils.AwaitingScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UtilsResolver(
    private val component: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<AwaitingScope> {

    override operator fun invoke(): AwaitingScope {
        // A null qualifier selects the unqualified definition.
        return component.getKoin().get<AwaitingScope>(qualifier, parameters)
    }
}
