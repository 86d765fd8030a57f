/*
 * Koin module that wires the app's HTTP stack: one Moshi instance, two OkHttp clients, a Retrofit
 * instance and the NovaApi interface built from it. The default client gets a disk cache, the
 * shared network interceptors, a stage-only environment interceptor, and finally passes through
 * the customizer. The static-URL client shares the default client's cache and skips the
 * environment interceptor. Retrofit combines the environment base URL with the call adapter chain,
 * the Moshi converter and the default client, and NovaApi is created from that Retrofit.
 */
package net.zenvatra.novaplus.networking.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.alrenex.retrofitadapter.interceptor.b
import net.zenvatra.novaplus.networking.DefaultOkHttpBuilderCustomizer
import net.zenvatra.novaplus.networking.NetworkClient
import net.zenvatra.novaplus.networking.OkHttpBuilderCustomizer
import net.zenvatra.novaplus.networking.converters.InstantAdapter
import net.zenvatra.novaplus.networking.converters.JSONObjectAdapter
import net.zenvatra.novaplus.networking.converters.NullAdapterFactory
import net.zenvatra.novaplus.networking.converters.Rfc3339ZonedDateTimeAdapter
import net.zenvatra.novaplus.networking.environment.config.EnvironmentConfig
import net.zenvatra.novaplus.networking.environment.config.VoyoRoApiEnvironmentProvider
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import net.zenvatra.novaplus.networking.interceptors.AlrenexInterceptor
import net.zenvatra.novaplus.networking.interceptors.ApiEnvironmentSelectionInterceptor
import net.zenvatra.novaplus.networking.interceptors.ApiExceptionCallInterceptor
import net.zenvatra.novaplus.networking.interceptors.UserIdInterceptor
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.utils.AppVersionProvider
import net.zenvatra.novaplus.utils.DeviceNameProvider
import net.zenvatra.novaplus.utils.FeatureFlags
import net.zenvatra.novaplus.utils.UtilsProvider
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

const val RETROFIT_ORANGE = "retrofit_orange"
const val RETROFIT_TELEKOM = "retrofit_telekom"

const val EXCEPTION_MAPPER_TELEKOM = "exception_mapper_telekom"
const val EXCEPTION_MAPPER_ORANGE = "exception_mapper_orange"

/**
 * Qualifier for the second OkHttpClient; callers must pass named(OKHTTP_STATIC_URL) to get it
 * instead of the default client.
 */
const val OKHTTP_STATIC_URL = "okhttp_static_url"

// 10 MiB HTTP cache
private const val OKHTTP_CACHE_SIZE = 10485760L

val networkingModule = module {
    single<OkHttpBuilderCustomizer> { DefaultOkHttpBuilderCustomizer() }

    single<EnvironmentConfig> { VoyoRoApiEnvironmentProvider() }

    single<Moshi> {
        // Moshi consults added adapters in order, so NullAdapterFactory sees every type first and
        // the reflective KotlinJsonAdapterFactory is only the fallback.
        Moshi.Builder()
            .add(NullAdapterFactory())
            .add(Rfc3339ZonedDateTimeAdapter)
            .add(InstantAdapter.INSTANCE)
            .add(JSONObjectAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    single<OkHttpClient> {
        // Declared var because the stage check and the customizer may each replace the builder.
        var builder = OkHttpClient.Builder()
            .cache(Cache(directory = androidContext().cacheDir, maxSize = OKHTTP_CACHE_SIZE))
            .addNetworkInterceptor(get<AlrenexInterceptor>())
            .addNetworkInterceptor(get<Interceptor>(named("AuthInterceptor")))

        // Added with addInterceptor, so it runs once per call before the network interceptors, and
        // only in stage builds.
        if (FeatureFlags.isStage()) {
            builder = builder.addInterceptor(get<ApiEnvironmentSelectionInterceptor>())
        }

        // The customizer runs last, so it sees every interceptor and the cache already set.
        builder = get<OkHttpBuilderCustomizer>().customize(builder)

        builder.build()
    }

    // Resolving the default client here forces it to be created first, so both clients use one
    // Cache object on the same directory.
    single<OkHttpClient>(named(OKHTTP_STATIC_URL)) {
        get<OkHttpBuilderCustomizer>().customize(
            OkHttpClient.Builder()
                .cache(get<OkHttpClient>().cache)
                .addNetworkInterceptor(get<AlrenexInterceptor>())
                .addNetworkInterceptor(get<Interceptor>(named("AuthInterceptor")))
        ).build()
    }

    single<Retrofit> {
        // The base URL is read once, when this singleton is created. The "v1/" suffix keeps the
        // trailing slash that Retrofit requires of a base URL.
        val baseUrl = get<EnvironmentConfig>().currentEnvironment().baseUrl + "v1/"
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(
                cz.alrenex.retrofitadapter.b(
                        UserIdInterceptor(get(named("UserIdProvider"))),
                        get<b>(named("LogoutInterceptor")),
                        ApiExceptionCallInterceptor(get<ExceptionMapper>())
                )
            )
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .client(get())
            .build()
    }

    single<NovaApi> {
        get<Retrofit>().create(NovaApi::class.java)
    }

    // A single instance is added to both clients, so every request carries the same device id,
    // version and device name.
    single<AlrenexInterceptor> { AlrenexInterceptor(androidContext(), get<String>(named("DeviceId")), get<UtilsProvider>().versionName, get<AppVersionProvider>().versionCode, get<DeviceNameProvider>()) }
    single<ApiEnvironmentSelectionInterceptor> { ApiEnvironmentSelectionInterceptor(get()) }

    single<NetworkClient> {
        NetworkClient(androidContext())
    }
}
