/*
 * Koin definition that returns a fresh PartnerLoginMapper, built with no dependencies, each time
 * it is invoked.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.screens.onboarding.login.container.PartnerLoginMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object LoginContainerDefinition : (Scope, DefinitionParameters) -> PartnerLoginMapper {
    /**
     * The return type is inferred as PartnerLoginMapper from the constructor call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PartnerLoginMapper()

}
