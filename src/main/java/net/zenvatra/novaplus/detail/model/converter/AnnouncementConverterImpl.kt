/*
 * Turns API announcement data into an Announcements for the Detail screen. It returns null when
 * the cache marks the content's announcement as already displayed, when no data arrived, or when
 * the text is missing.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.Announcements
import net.zenvatra.novaplus.networking.model.ApiAnnouncements
import net.zenvatra.novaplus.user.model.DetailAnnouncementDisplayCache

internal class AnnouncementConverterImpl(
    private val announcementDisplayCache: DetailAnnouncementDisplayCache,
) : AnnouncementsConverter {

    /**
     * The logic decides if the given announcement should be displayed in Detail screen.
     */
    override fun toAnnouncements(contentId: String, announcements: ApiAnnouncements?): Announcements? {
        val shouldDisplayAnnouncement = !announcementDisplayCache.isDisplayed(contentId) && announcements != null
        return if (shouldDisplayAnnouncement) {
            // Empty text also yields null rather than an empty announcement.
            announcements?.text?.takeIf { it.isNotEmpty() }?.let { text -> Announcements(text) }
        } else {
            null
        }
    }
}
