/*
 * Registers the domain layer's dependency definitions with Koin: repositories and stores as single
 * shared instances, and converters, the API environment and exception mappers as factories that
 * build a new object on each lookup. The exposed value is a Module receiver lambda, so nothing is
 * registered until a Koin module invokes it. Definitions only describe how to build objects, and
 * the get calls inside them run at resolution time, which lets a definition depend on types
 * registered later in the same block.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.converter.AccountRemovalButtonConverter
import net.zenvatra.novaplus.domain.converter.AdditionalDataConverter
import net.zenvatra.novaplus.domain.converter.AgeRatingConverter
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.domain.converter.ContentConverterImpl
import net.zenvatra.novaplus.domain.converter.CustomFieldConverter
import net.zenvatra.novaplus.domain.converter.DescriptorConverter
import net.zenvatra.novaplus.domain.converter.DownloadInfoConverter
import net.zenvatra.novaplus.domain.converter.FavoriteCategoriesConverter
import net.zenvatra.novaplus.domain.converter.SeasonConverter
import net.zenvatra.novaplus.domain.converter.StreamConverter
import net.zenvatra.novaplus.domain.converter.TrackingConfigConverter
import net.zenvatra.novaplus.domain.converter.UserSubscriptionsConverter
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentProvider
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentRepository
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentStore
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoApi
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoRepository
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoRepositoryImpl
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigStore
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import net.zenvatra.novaplus.networking.environment.EnvironmentProvider
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds

val DomainModuleInitializer: Module.() -> Unit
    get() {
        return {
            single<FavoritesRepository>(definition = FavoritesRepositoryFactory)
            single<TrackingConfigStore>(definition = TrackingConfigStoreFactory)
            single<TrackingConfigRepository>(definition = TrackingConfigRepositoryFactory)
            single<ApiEnvironmentStore>(definition = ApiEnvironmentStoreFactory)
            // Declared as a factory, so each lookup of ApiEnvironment runs EnvironmentFactory
            // again instead of reusing a cached instance.
            factory<ApiEnvironment>(definition = EnvironmentFactory)
            // The binds call makes this one singleton also answer lookups for EnvironmentProvider
            // and ApiEnvironmentProvider, so all three types resolve to the same object and share
            // its state.
            single<ApiEnvironmentRepository>(definition = ApiEnvironmentRepositoryFactory) binds arrayOf(EnvironmentProvider::class, ApiEnvironmentProvider::class)
            single<ContentInfoApi>(definition = ContentInfoRepositoryFactory)
            // The repository wraps the ContentInfoApi singleton from the line above, so both use
            // one api instance for the lifetime of the Koin container.
            single<ContentInfoRepository> {
                ContentInfoRepositoryImpl(get<ContentInfoApi>())
            }
            // Each lookup resolves its four converters again, so every ContentConverter gets fresh
            // converter instances. They reach the constructor in the order age rating, descriptor,
            // stream, custom field, which differs from the order they are fetched.
            factory<ContentConverter> {
                val streamConverter = get<StreamConverter>()
                val customFieldConverter = get<CustomFieldConverter>()
                val descriptorConverter = get<DescriptorConverter>()
                val ageRatingConverter = get<AgeRatingConverter>()
                ContentConverterImpl(ageRatingConverter, descriptorConverter, streamConverter, customFieldConverter)
            }
            factory<AgeRatingConverter>(definition = AgeRatingConverterFactory)
            factory<DescriptorConverter>(definition = DescriptorConverterFactory)
            factory<StreamConverter>(definition = StreamConverterFactory)
            factory<SeasonConverter>(definition = SeasonConverterFactory)
            factory<AccountRemovalButtonConverter>(definition = AccountRemovalButtonConverterFactory)
            factory<UserSubscriptionsConverter>(definition = UserSubscriptionsConverterFactory)
            factory<CustomFieldConverter>(definition = CustomFieldConverterFactory)
            factory<FavoriteCategoriesConverter>(definition = FavoriteCategoriesConverterFactory)
            factory<DownloadInfoConverter>(definition = DownloadInfoConverterFactory)
            factory<TrackingConfigConverter>(definition = TrackingConfigConverterFactory)
            factory<AdditionalDataConverter>(definition = AdditionalDataConverterFactory)
            // Unqualified lookups of ExceptionMapper return this default. The two definitions
            // below share the same type and are reached only by passing the matching named
            // qualifier to get.
            factory<ExceptionMapper>(definition = ExceptionMapperFactory)
            factory<ExceptionMapper>(
                named("exception_mapper_telekom"),
                definition = PartnerExceptionMapperFactory
            )
            factory<ExceptionMapper>(
                named("exception_mapper_orange"),
                definition = AlternatePartnerExceptionMapperFactory
            )
        };
    }
