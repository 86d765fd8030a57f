/*
 * Builds the ErrorBodyExceptionMapper with the Moshi instance from the Koin scope and returns it
 * as an ExceptionMapper.
 */
package net.zenvatra.novaplus.domain.di

import com.squareup.moshi.Moshi
import net.zenvatra.novaplus.domain.mapper.ErrorBodyExceptionMapper
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorBodyExceptionMapperFactory : (Scope, ParametersHolder) -> ExceptionMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): ExceptionMapper {
        // Moshi is named as the type argument, so resolution does not rely on inference from the
        // constructor parameter.
        return ErrorBodyExceptionMapper(
            moshi = scope.get<Moshi>(),
        )
    }
}
