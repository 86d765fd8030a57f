package net.zenvatra.novaplus.main.model

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import org.threeten.bp.ZonedDateTime

/**
 * A category's overview: its sections in order, and the channels of its live sections.
 */
data class ContentModels(val sections: List<OverviewSection>, val liveChannels: List<LiveChannel>?) {

    /**
     * One row of the overview. [contentFilter] leads to the whole category behind the row.
     */
    data class OverviewSection(
        val id: String,
        val type: Type,
        val title: String?,
        val items: List<Item>,
        val contentFilter: ContentFilter?,
    ) {
        enum class Type { HEADLINE, WATCHING, LIVE, CONTENT, FUTURE, RENTED, TRENDING }

        sealed interface Item {
            val id: String
            val content: Content
        }

        data class ContentItem(override val id: String, override val content: Content, val teaserText1: String?, val teaserText2: String?) : Item

        /** [progress] and [length] in seconds. */
        data class WatchingContentItem(val uid: String, override val content: Content, val progress: Int, val length: Int) : Item {
            override val id get() = uid
        }

        data class RentedItem(override val id: String, override val content: Content, val expiresAt: ZonedDateTime?) : Item

        data class TrendingItem(override val id: String, override val content: Content) : Item

        data class LiveItem(override val id: String, override val content: Content, val channel: LiveChannel) : Item

        /** The filter that lists the row's whole category. */
        data class ContentFilter(val name: String, val value: String, val title: String)
    }
}
