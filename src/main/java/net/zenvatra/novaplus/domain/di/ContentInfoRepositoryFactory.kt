/*
 * Supplies ContentInfoApi as a Retrofit-backed data source built from the API description and
 * content converter in the Koin scope.
 */
package net.zenvatra.novaplus.domain.di

import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoApi
import net.zenvatra.novaplus.domain.repository.contentinfo.retrofit.ContentInfoRetrofitDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentInfoRepositoryFactory : (Scope, ParametersHolder) -> ContentInfoApi {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentInfoApi {
        // Callers see only ContentInfoApi, and both arguments resolve by their constructor types.
        return ContentInfoRetrofitDataSource(
            apiDescription = scope.get(),
            contentConverter = scope.get(),
        )
    }
}
