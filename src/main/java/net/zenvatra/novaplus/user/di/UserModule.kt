/*
 * Registers the user feature's singletons in a Koin module. Koin resolves each get() by type from
 * its graph when the instance is first requested.
 */
package net.zenvatra.novaplus.user.di

import android.content.Context
import net.zenvatra.novaplus.user.AnonymousAuthenticationProvider
import net.zenvatra.novaplus.user.model.DetailAnnouncementDisplayCache
import net.zenvatra.novaplus.user.model.converter.UserConverter
import net.zenvatra.novaplus.user.model.converter.UserConverterImpl
import net.zenvatra.novaplus.user.model.repository.DeeplinksDataSource
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.user.model.repository.UserRepositoryImpl
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepositoryImpl
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionDataSource
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionRepository
import net.zenvatra.novaplus.user.model.repository.subscription.retrofit.UserSubscriptionRetrofitDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val userModule = module {
    // Nine get() calls, each resolved by the type of the matching constructor parameter.
    single<UserRepository> { UserRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<UserConverter> { UserConverterImpl(androidContext()) }
    single<UserSettingsRepository> {
        // Settings live in a private SharedPreferences file named user_settings.
        UserSettingsRepositoryImpl(androidContext().getSharedPreferences("user_settings", Context.MODE_PRIVATE))
    }
    // One instance is bound to both SubscriptionRepository and SubscriptionDataSource. The consent
    // screen and the error sheet's upsell page therefore share it.
    single<SubscriptionRepository> { UserSubscriptionRetrofitDataSource(get(), get()) } binds arrayOf(SubscriptionDataSource::class)
    single { DeeplinksDataSource(androidContext()) }
    single { DetailAnnouncementDisplayCache() }
    single { AnonymousAuthenticationProvider(get(), get()) }
    // The name tells this lambda apart from other providers of the same type. Each call asks the
    // repository for the user id at that moment instead of a captured value.
    single<() -> String>(named("UserIdProvider")) { { get<UserRepository>().getUserId() } }
}
