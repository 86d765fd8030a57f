/*
 * Registers the auth feature's singletons on a Koin module, each delegating creation to a
 * definition object invoked with the resolving scope and parameters. Koin creates singletons
 * lazily by default, so registration order does not limit dependencies: TelekomAuthApi resolves
 * the retrofit_telekom Retrofit registered below it.
 */
package net.zenvatra.novaplus.auth.di

import android.content.SharedPreferences
import cz.alrenex.retrofitadapter.interceptor.b
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.networking.OrangeAuthApi
import net.zenvatra.novaplus.auth.model.networking.TelekomAuthApi
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.SessionManager2
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

object AuthModuleDefinition {

    fun registerDefinitions(module: Module) {
        module.single<SessionManager2> { SessionManagerDefinition(this, it) }
        module.single<AuthRepository> { AuthRepositoryDefinition(this, it) }
        module.single<CredentialsStore> { CredentialsStoreDefinition(this, it) }
        // Qualifier strings must match what consumers pass to named(), for example
        // AuthApiDefinition looking up retrofit_telekom.
        module.single<SharedPreferences>(named("AuthSharedPreferences")) { SharedPreferencesDefinition(this, it) }
        module.single<Interceptor>(named("AuthInterceptor")) { AuthInterceptorDefinition(this, it) }
        module.single<TelekomAuthApi> { AuthApiDefinition(this, it) }
        module.single<b>(named("LogoutInterceptor")) { LogoutInterceptorDefinition(this, it) }

        // Both Retrofit singletons share one type and differ only by qualifier; telekom uses the
        // ApiEnvironment base URL, orange the SSO config base URL.
        module.single<Retrofit>(named("retrofit_telekom")) { TelekomRetrofitDefinition(this, it) }
        module.single<Retrofit>(named("retrofit_orange")) { OrangeRetrofitDefinition(this, it) }

        module.single<OrangeAuthApi> { OrangeAuthApiDefinition(this, it) }

    }

}
