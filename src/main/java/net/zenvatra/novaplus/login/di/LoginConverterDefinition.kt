/*
 * Koin definition that creates a new BenefitConverterImpl exposed as BenefitConverter, the same
 * type LoginRepositoryDefinition asks the scope for.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.model.converter.BenefitConverter
import net.zenvatra.novaplus.login.model.converter.BenefitConverterImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object LoginConverterDefinition : (Scope, DefinitionParameters) -> BenefitConverter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BenefitConverter =
        BenefitConverterImpl()
}
