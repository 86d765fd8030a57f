/*
 * Builds the Retrofit for the Orange SSO endpoint: base URL and Basic credentials come from the
 * environment's SSO config, errors go through the orange exception mapper, and bodies are parsed
 * with the shared Moshi.
 */
package net.zenvatra.novaplus.auth.di

import com.squareup.moshi.Moshi
import cz.alrenex.retrofitadapter.b
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.SsoConfigParams
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import net.zenvatra.novaplus.networking.interceptors.ApiExceptionCallInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object OrangeRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {

        // A safe cast yields null when ssoConfig is not SsoConfigParams; then the placeholder base
        // URL is used and the Authorization header carries no credentials.
        val ssoConfigParams = scope.get<ApiEnvironment>().ssoConfig as? SsoConfigParams

        // newBuilder derives a client from the shared OkHttpClient, so the authorization
        // interceptor applies only to this Retrofit.
        return Retrofit.Builder()
            .baseUrl(ssoConfigParams?.baseUrl ?: "https://dummy.com/")
            .addCallAdapterFactory(
                b(
                    ApiExceptionCallInterceptor(scope.get<ExceptionMapper>(named("exception_mapper_orange")))
                )
            )
            .addConverterFactory(MoshiConverterFactory.create(scope.get<Moshi>()))
            .client(scope.get<OkHttpClient>()
                .newBuilder()
                .addInterceptor(AuthorizationInterceptor(ssoConfigParams))
                .build()
            )
            .build()
    }
}
