/*
 * Converts API production info into ProductionInfo. Each missing list becomes an empty one, and
 * directors, writers and actors are reduced to their names.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.ProductionInfo
import net.zenvatra.novaplus.networking.model.ApiProductionInfo

internal class ProductionInfoConverterImpl : ProductionInfoConverter {
    override fun toProductionInfo(apiProductionInfo: ApiProductionInfo): ProductionInfo {
        // Genres pass through unchanged, and a null list becomes empty, so ProductionInfo never
        // receives a null list.
        val genres = apiProductionInfo.genres ?: listOf()
        val directors = apiProductionInfo.directors?.map { it.name } ?: listOf()
        val writers = apiProductionInfo.writers?.map { it.name } ?: listOf()
        val actors = apiProductionInfo.actors?.map { it.name } ?: listOf()

        return ProductionInfo(
            genres = genres,
            directors = directors,
            writers = writers,
            actors = actors,
        )
    }
}
