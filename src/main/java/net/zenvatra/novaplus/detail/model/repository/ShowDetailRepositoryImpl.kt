/*
 * Implements ShowDetailRepository by requesting a show's detail from NovaApi and converting the
 * response with ShowDetailConverter, passing seasonId through unchanged, null included.
 */
package net.zenvatra.novaplus.detail.model.repository

import net.zenvatra.novaplus.detail.model.ShowDetail
import net.zenvatra.novaplus.detail.model.converter.ShowDetailConverter
import net.zenvatra.novaplus.networking.model.NovaApi

internal class ShowDetailRepositoryImpl(
    private val apiDescription: NovaApi,
    private val showDetailConverter: ShowDetailConverter
) : ShowDetailRepository {

    /**
     * Any exception from the API call or the converter reaches the caller uncaught.
     */
    override suspend fun getShowDetail(showId: String, seasonId: String?): ShowDetail {
        return showDetailConverter.toShowDetail(apiDescription.getShowDetail(showId, seasonId))
    }
}
