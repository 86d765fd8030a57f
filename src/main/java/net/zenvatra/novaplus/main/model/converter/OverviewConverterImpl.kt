/*
 * Turns an overview response into ContentModels. convertOverview drops sections whose type matches
 * no OverviewSection.Type name, converts the rest and collects the channels of the LIVE sections.
 * convertSection converts each content and pairs it with the response item at the same index, and
 * convertItem picks the item kind from the section type.
 */
package net.zenvatra.novaplus.main.model.converter

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.main.model.ContentModels
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection
import net.zenvatra.novaplus.networking.model.response.OverviewResponse

/**
 * Sections of a type the app does not know are left out; a content's row data comes from the
 * item at its index.
 */
class OverviewConverterImpl(private val contentConverter: ContentConverter) : OverviewConverter {

    override fun convertOverview(overviewResponse: OverviewResponse): ContentModels {
        val sections = overviewResponse.sections.filter { sectionType(it) != null }.map(::convertSection)
        // The cast holds because convertItem makes a LiveItem for every content of a LIVE section.
        val channels = sections.filter { it.type == OverviewSection.Type.LIVE }
            .flatMap { section -> section.items.map { (it as OverviewSection.LiveItem).channel } }
        return ContentModels(sections, channels)
    }

    override fun convertSection(apiSection: OverviewResponse.Section): OverviewSection {
        // The CONTENT fallback applies only when convertSection is called directly with an unknown
        // type, because convertOverview filters those sections out first.
        val type = sectionType(apiSection) ?: OverviewSection.Type.CONTENT
        val items = apiSection.contents.orEmpty().mapIndexed { index, apiContent ->
            val item = apiSection.items?.getOrNull(index) ?: OverviewResponse.Section.Item()
            convertItem(type, contentConverter.fromApiContent(apiContent), item)
        }
        val filter = apiSection.filter?.let { OverviewSection.ContentFilter(it.name, it.value, it.title) }
        return OverviewSection(apiSection.id, type, apiSection.title, items, filter)
    }

    private fun convertItem(type: OverviewSection.Type, content: Content, item: OverviewResponse.Section.Item) = when (type) {
        OverviewSection.Type.WATCHING ->
            OverviewSection.WatchingContentItem(content.id, content, item.watchedTime ?: 0, content.duration ?: 0)
        OverviewSection.Type.RENTED -> OverviewSection.RentedItem(content.id, content, item.expiresAt)
        OverviewSection.Type.TRENDING -> OverviewSection.TrendingItem(content.id, content)
        OverviewSection.Type.LIVE -> OverviewSection.LiveItem(
            content.id, content,
            LiveChannel(content.id, content.title, content.image, content.image,
                item.programme?.let { LiveChannel.Programme(it.title, it.startAt, it.endAt) })
        )
        else -> OverviewSection.ContentItem(content.id, content, item.teaserText1, item.teaserText2)
    }

    /**
     * Matches without regard to case, so "live" gives LIVE; an unknown or null type gives null.
     */
    private fun sectionType(section: OverviewResponse.Section) =
        OverviewSection.Type.values().firstOrNull { it.name.equals(section.type, ignoreCase = true) }
}
