package net.zenvatra.novaplus.auth.di

import android.content.Context
import android.content.SharedPreferences
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.interceptor.AuthInterceptor
import net.zenvatra.novaplus.auth.model.interceptor.LogoutInterceptor
import net.zenvatra.novaplus.auth.model.networking.OrangeAuthApi
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.auth.model.repository.AuthRepositoryImpl
import net.zenvatra.novaplus.domain.SessionManager2
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val authModule = module { AuthModuleDefinition.registerDefinitions(this) }

object SessionManagerDefinition : Function2<Scope, ParametersHolder, SessionManager2> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SessionManager2(scope.get(), scope.get(), scope.get(), scope.get())
}

object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthRepository =
        AuthRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

object CredentialsStoreDefinition : Function2<Scope, ParametersHolder, CredentialsStore> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        CredentialsStore(scope.get(named("AuthSharedPreferences")))
}

object SharedPreferencesDefinition : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences =
        scope.androidContext().getSharedPreferences("auth", Context.MODE_PRIVATE)
}

object AuthInterceptorDefinition : Function2<Scope, ParametersHolder, Interceptor> {
    override fun invoke(scope: Scope, params: ParametersHolder): Interceptor = AuthInterceptor(scope.get())
}

/**
 * The session manager is looked up when a call fails, not when the interceptor is built: it
 * stands on the API that this interceptor is part of.
 */
object LogoutInterceptorDefinition : Function2<Scope, ParametersHolder, cz.alrenex.retrofitadapter.interceptor.b> {
    override fun invoke(scope: Scope, params: ParametersHolder): cz.alrenex.retrofitadapter.interceptor.b =
        LogoutInterceptor { scope.get<SessionManager2>().sessionExpired() }
}

object OrangeAuthApiDefinition : Function2<Scope, ParametersHolder, OrangeAuthApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): OrangeAuthApi =
        scope.get<Retrofit>(named("retrofit_orange")).create(OrangeAuthApi::class.java)
}
