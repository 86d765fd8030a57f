/*
 * Declares how the full content is fetched by id, and how only its type is looked up.
 */
package net.zenvatra.novaplus.domain.repository.contentinfo

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType

interface ContentInfoApi {
    suspend fun getContent(contentId: String): Content
}

interface ContentInfoRepository {
    suspend fun getContentType(contentId: String): ContentType
}
