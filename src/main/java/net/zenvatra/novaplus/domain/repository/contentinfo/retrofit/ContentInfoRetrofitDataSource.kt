/*
 * Fetches content info from the NovaApi by id and turns the API response into the domain Content
 * model with ContentConverter, serving as the network-backed ContentInfoApi.
 */
package net.zenvatra.novaplus.domain.repository.contentinfo.retrofit

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoApi
import net.zenvatra.novaplus.networking.model.NovaApi

class ContentInfoRetrofitDataSource(
    private val apiDescription: NovaApi,
    private val contentConverter: ContentConverter,
) : ContentInfoApi {
    override suspend fun getContent(contentId: String): Content {
        // No error handling here, so any failure from the API call reaches the caller unchanged.
        val response = apiDescription.getContentInfo(contentId)
        return contentConverter.fromApiContent(response)
    }
}
