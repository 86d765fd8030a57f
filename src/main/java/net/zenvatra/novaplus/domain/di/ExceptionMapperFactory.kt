/*
 * Produces an ExceptionMapper backed by AdditionalDataExceptionMapper, which needs both Moshi and
 * an AdditionalDataConverter from the same Koin scope.
 */
package net.zenvatra.novaplus.domain.di

import com.squareup.moshi.Moshi
import net.zenvatra.novaplus.domain.converter.AdditionalDataConverter
import net.zenvatra.novaplus.domain.mapper.AdditionalDataExceptionMapper
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExceptionMapperFactory : (Scope, ParametersHolder) -> ExceptionMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): ExceptionMapper {
        // Both dependencies must be registered before the first lookup, or resolution fails here.
        return AdditionalDataExceptionMapper(
            moshi = scope.get<Moshi>(),
            additionalDataConverter = scope.get<AdditionalDataConverter>(),
        )
    }
}
