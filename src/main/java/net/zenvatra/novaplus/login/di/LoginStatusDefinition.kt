/*
 * Koin definition that reads neither its scope nor its parameters and hands back
 * LoginUseCase.DISABLED on every invocation.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.domain.LoginUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object LoginStatusDefinition : (Scope, DefinitionParameters) -> LoginUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = LoginUseCase.DISABLED
}
