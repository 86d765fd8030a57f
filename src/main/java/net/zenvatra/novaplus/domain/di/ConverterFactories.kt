/*
 * Provides Koin definition functions as singleton objects: each implements (Scope,
 * ParametersHolder) -> T, the shape a Koin definition takes, and builds a new instance on every
 * call. None of them reads its parameters. Factories that call scope.get() resolve their
 * constructor's dependencies from the container by type, so those bindings must be registered in
 * the same Koin setup, or resolution fails when the instance is created. The two type aliases at
 * the end give other names to existing factory types.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.converter.AccountRemovalButtonConverter
import net.zenvatra.novaplus.domain.converter.AccountRemovalButtonConverterImpl
import net.zenvatra.novaplus.domain.converter.AdditionalDataConverter
import net.zenvatra.novaplus.domain.converter.AdditionalDataConverterImpl
import net.zenvatra.novaplus.domain.converter.AgeRatingConverter
import net.zenvatra.novaplus.domain.converter.CustomFieldConverter
import net.zenvatra.novaplus.domain.converter.CustomFieldConverterImpl
import net.zenvatra.novaplus.domain.converter.DescriptorConverter
import net.zenvatra.novaplus.domain.converter.DownloadInfoConverter
import net.zenvatra.novaplus.domain.converter.DownloadInfoConverterImpl
import net.zenvatra.novaplus.domain.converter.FavoriteCategoriesConverter
import net.zenvatra.novaplus.domain.converter.FavoritesConverterImpl
import net.zenvatra.novaplus.domain.converter.SeasonConverter
import net.zenvatra.novaplus.domain.converter.SeasonConverterImpl
import net.zenvatra.novaplus.domain.converter.StreamConverter
import net.zenvatra.novaplus.domain.converter.StreamConverterImpl
import net.zenvatra.novaplus.domain.converter.TrackingConfigConverter
import net.zenvatra.novaplus.domain.converter.TrackingConfigConverterImpl
import net.zenvatra.novaplus.domain.converter.UserSubscriptionsConverter
import net.zenvatra.novaplus.domain.converter.UserSubscriptionsConverterImpl
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.domain.repository.FavoritesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesRepositoryFactory : (Scope, ParametersHolder) -> FavoritesRepository {
    /**
     * Both constructor arguments are resolved by their parameter types, so FavoritesRepositoryImpl
     * needs two matching bindings.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FavoritesRepository =
        FavoritesRepositoryImpl(scope.get(), scope.get())
}

internal object AgeRatingConverterFactory : (Scope, ParametersHolder) -> AgeRatingConverter {
    /**
     * Builds the class directly; the return type is the class itself, so no separate
     * implementation is chosen here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = AgeRatingConverter()
}

internal object DescriptorConverterFactory : (Scope, ParametersHolder) -> DescriptorConverter {
    override fun invoke(scope: Scope, params: ParametersHolder) = DescriptorConverter()
}

internal object StreamConverterFactory : (Scope, ParametersHolder) -> StreamConverter {
    /**
     * Returns the implementation typed as the interface, so lookups must use StreamConverter.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StreamConverter = StreamConverterImpl()
}

internal object SeasonConverterFactory : (Scope, ParametersHolder) -> SeasonConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): SeasonConverter = SeasonConverterImpl()
}

internal object AccountRemovalButtonConverterFactory : (Scope, ParametersHolder) -> AccountRemovalButtonConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountRemovalButtonConverter = AccountRemovalButtonConverterImpl()
}

internal object UserSubscriptionsConverterFactory : (Scope, ParametersHolder) -> UserSubscriptionsConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): UserSubscriptionsConverter = UserSubscriptionsConverterImpl()
}

internal object CustomFieldConverterFactory : (Scope, ParametersHolder) -> CustomFieldConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomFieldConverter = CustomFieldConverterImpl()
}

internal object FavoriteCategoriesConverterFactory : (Scope, ParametersHolder) -> FavoriteCategoriesConverter {
    /**
     * FavoritesConverterImpl takes one dependency from the container, resolved by its parameter
     * type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FavoriteCategoriesConverter = FavoritesConverterImpl(scope.get())
}

internal object DownloadInfoConverterFactory : (Scope, ParametersHolder) -> DownloadInfoConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadInfoConverter = DownloadInfoConverterImpl()
}

internal object TrackingConfigConverterFactory : (Scope, ParametersHolder) -> TrackingConfigConverter {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingConfigConverter = TrackingConfigConverterImpl()
}

internal object AdditionalDataConverterFactory : (Scope, ParametersHolder) -> AdditionalDataConverter {
    /**
     * Needs a UserSubscriptionsConverter binding, such as the one
     * UserSubscriptionsConverterFactory builds; each call gets whatever instance that binding
     * yields.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AdditionalDataConverter = AdditionalDataConverterImpl(scope.get())
}

/**
 * An alias only: PartnerExceptionMapperFactory and ErrorBodyExceptionMapperFactory name the same
 * type.
 */
internal typealias PartnerExceptionMapperFactory = ErrorBodyExceptionMapperFactory

/**
 * An alias only: AlternatePartnerExceptionMapperFactory and ErrorResponseExceptionMapperFactory
 * name the same type.
 */
internal typealias AlternatePartnerExceptionMapperFactory = ErrorResponseExceptionMapperFactory
