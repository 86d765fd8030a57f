/*
 * Resolves a content item's type by fetching the full content from the remote source and keeping
 * only its type field.
 */
package net.zenvatra.novaplus.domain.repository.contentinfo

import net.zenvatra.novaplus.domain.ContentType

class ContentInfoRepositoryImpl(
    private val contentInfoRemoteDataSource: ContentInfoApi,
) : ContentInfoRepository {

    override suspend fun getContentType(contentId: String): ContentType {
        val content = contentInfoRemoteDataSource.getContent(contentId)
        return content.type
    }
}
