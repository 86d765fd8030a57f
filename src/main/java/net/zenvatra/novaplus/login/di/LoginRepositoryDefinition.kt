/*
 * Koin definition that assembles the login repository by pulling a NovaApi and a BenefitConverter
 * from the scope and passing both to OnboardingRepositoryImpl.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.model.converter.BenefitConverter
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.model.repository.OnboardingRepositoryImpl
import net.zenvatra.novaplus.networking.model.NovaApi
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object LoginRepositoryDefinition : (Scope, DefinitionParameters) -> LoginRepository {
    /**
     * The inferred return type is OnboardingRepositoryImpl, a subtype the LoginRepository function
     * type permits; each scope.get fails with a Koin error if its type has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = OnboardingRepositoryImpl(
        apiDescription = scope.get<NovaApi>(),
        onboardingConverter = scope.get<BenefitConverter>()
    )
}
