/*
 * Koin definition for the partner-login data source: it resolves NovaApi and PartnerLoginConverter
 * from the scope and wraps them in a PartnerLoginRetrofitDataSource.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginDataSource
import net.zenvatra.novaplus.login.model.repository.partnerlogin.retrofit.PartnerLoginRetrofitDataSource
import net.zenvatra.novaplus.login.model.converter.PartnerLoginConverter
import net.zenvatra.novaplus.networking.model.NovaApi
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object PartnerLoginRepositoryDefinition : (Scope, DefinitionParameters) -> PartnerLoginDataSource {
    /**
     * The declared return type exposes only the PartnerLoginDataSource interface, which is the
     * type PartnerLoginRepositoryImplDefinition later resolves from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerLoginDataSource {
        return PartnerLoginRetrofitDataSource(
            apiDescription = scope.get<NovaApi>(),
            partnerLoginConverter = scope.get<PartnerLoginConverter>()
        )
    }
}
