/*
 * Supplies a Koin definition that builds a new PartnerLoginConverterImpl each time it is invoked
 * and hands it out as the PartnerLoginConverter interface.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.model.converter.PartnerLoginConverter
import net.zenvatra.novaplus.login.model.converter.PartnerLoginConverterImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object ConverterDefinition : (Scope, DefinitionParameters) -> PartnerLoginConverter {
    /**
     * Neither the scope nor the parameters are read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerLoginConverter =
        PartnerLoginConverterImpl()
}
