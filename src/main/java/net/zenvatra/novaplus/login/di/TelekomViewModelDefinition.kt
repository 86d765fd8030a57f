/*
 * Koin definition that creates a new TelekomViewModel with the AuthRepository resolved from the
 * scope; the parameters are not used.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.login.screens.telekom.TelekomViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object TelekomViewModelDefinition : (Scope, DefinitionParameters) -> TelekomViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TelekomViewModel(scope.get<AuthRepository>())
}
