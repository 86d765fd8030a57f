package net.zenvatra.novaplus.profiles.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which avatars to offer: those for children's profiles or for the others.
 */
@Parcelize
data class ProfileAvatarsFilter(val forChild: Boolean) : Parcelable {
    fun toParams(): Map<String, String> = mapOf("kids" to if (forChild) "1" else "0")
}
