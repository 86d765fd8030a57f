/*
 * Koin definition that constructs a PartnerLoginRepository directly, feeding it whatever
 * PartnerLoginDataSource the scope supplies, so the repository sees only the interface.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginDataSource
import net.zenvatra.novaplus.login.model.repository.partnerlogin.PartnerLoginRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object PartnerLoginRepositoryImplDefinition : (Scope, DefinitionParameters) -> PartnerLoginRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerLoginRepository {
        // If no PartnerLoginDataSource definition is registered, scope.get throws and no
        // repository is built.
        return PartnerLoginRepository(
            partnerLoginDataSource = scope.get<PartnerLoginDataSource>()
        )
    }
}
