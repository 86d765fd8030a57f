/*
 * Builds the Retrofit for the Telekom API from the environment's base URL, the telekom exception
 * mapper wrapped as a call adapter, the shared Moshi converter and the shared OkHttpClient.
 */
package net.zenvatra.novaplus.auth.di

import com.squareup.moshi.Moshi
import cz.alrenex.retrofitadapter.b
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import net.zenvatra.novaplus.networking.interceptors.ApiExceptionCallInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object TelekomRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {

    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {

        val apiEnvironment = scope.get<ApiEnvironment>()

        // Retrofit needs a non-null base URL, so a null baseUrl falls back to the placeholder;
        // unlike the Orange instance, no authorization interceptor is added.
        return Retrofit.Builder()
            .baseUrl(apiEnvironment.baseUrl ?: "https://dummy.com/")
            .addCallAdapterFactory(
                b(
                    ApiExceptionCallInterceptor(scope.get<ExceptionMapper>(named("exception_mapper_telekom")))
                )
            )
            .addConverterFactory(MoshiConverterFactory.create(scope.get<Moshi>()))
            .client(scope.get<OkHttpClient>())
            .build()
    }
}
