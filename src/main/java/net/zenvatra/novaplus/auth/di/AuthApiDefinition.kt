/*
 * Koin factory that builds the Telekom auth API by having the Retrofit registered as
 * retrofit_telekom generate a TelekomAuthApi implementation.
 */
package net.zenvatra.novaplus.auth.di

import net.zenvatra.novaplus.auth.model.networking.TelekomAuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AuthApiDefinition : Function2<Scope, ParametersHolder, TelekomAuthApi> {

    override fun invoke(scope: Scope, params: ParametersHolder): TelekomAuthApi =
        scope.get<Retrofit>(named("retrofit_telekom"))
            .create(TelekomAuthApi::class.java)
}
