/*
 * Koin definition that builds a PartnerLoginViewModel from a PartnerLogin passed in by the caller
 * at injection time instead of resolving it from the scope.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.login.screens.partner.login.PartnerLoginViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object PartnerLoginViewModelDefinition : (Scope, DefinitionParameters) -> PartnerLoginViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartnerLoginViewModel {
        // Takes the first parameter as PartnerLogin; the call fails if none was passed or it is
        // another type.
        val (partnerLogin: PartnerLogin) = parameters
        return PartnerLoginViewModel(partnerLogin)
    }
}
