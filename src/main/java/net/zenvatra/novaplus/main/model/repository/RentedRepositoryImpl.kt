/*
 * Builds the rented list from NovaApi rented content, converting its sections with
 * OverviewConverter.
 */
package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem
import net.zenvatra.novaplus.main.model.converter.OverviewConverter
import net.zenvatra.novaplus.networking.model.NovaApi

internal class RentedRepositoryImpl(private val apiDescription: NovaApi,
                                    private val overviewConverter: OverviewConverter) : ChannelRepository2 {

    override suspend fun getRented(): List<RentedItem> {
        val sections = apiDescription.getRentedContent().sections
        // Only the first section is used; any later sections are ignored.
        val first = sections.firstOrNull()
        // With no sections the result is an empty list; items of types other than RentedItem are
        // dropped by filterIsInstance.
        return first?.let { overviewConverter.convertSection(first).items.filterIsInstance<RentedItem>() } ?: listOf()
    }

}
