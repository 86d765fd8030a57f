/*
 * Contract for building an optional Detail announcement from a content id and nullable API data.
 */
package net.zenvatra.novaplus.detail.model.converter

import net.zenvatra.novaplus.detail.model.Announcements
import net.zenvatra.novaplus.networking.model.ApiAnnouncements

interface AnnouncementsConverter {
    fun toAnnouncements(contentId: String, announcements: ApiAnnouncements?): Announcements?
}
