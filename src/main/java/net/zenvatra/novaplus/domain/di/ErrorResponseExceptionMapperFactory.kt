/*
 * Builds the ErrorResponseExceptionMapper from the scope's Moshi and returns it as the general
 * ExceptionMapper interface.
 */
package net.zenvatra.novaplus.domain.di

import com.squareup.moshi.Moshi
import net.zenvatra.novaplus.domain.mapper.ErrorResponseExceptionMapper
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorResponseExceptionMapperFactory : (Scope, ParametersHolder) -> ExceptionMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): ExceptionMapper {
        // This mapper needs only Moshi; unlike the additional-data mapper, no converter is
        // resolved.
        return ErrorResponseExceptionMapper(
            moshi = scope.get<Moshi>(),
        )
    }
}
