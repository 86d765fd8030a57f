package net.zenvatra.novaplus.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which contents' announcements the detail screen has shown since the last app start-up data.
 */
class DetailAnnouncementDisplayCache {
    private val displayed = mutableSetOf<String>()

    /**
     * False the first time a content is asked for, true after.
     */
    @Synchronized
    fun isDisplayed(contentId: String): Boolean = !displayed.add(contentId)

    @Synchronized
    fun clear() = displayed.clear()
}

data class ProfileAvatarsSection(val group: String, val title: String, val avatars: List<Avatar>) {
    @Parcelize
    data class Avatar(val name: String, val url: String) : Parcelable
}

/**
 * The session token that a profile selection gave.
 */
data class ProfileSelectionResult(val newSessionToken: String)
