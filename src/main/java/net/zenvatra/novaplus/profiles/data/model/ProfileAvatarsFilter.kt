package net.zenvatra.novaplus.profiles.data.model

/**
 * Which avatars to offer: those for children's profiles or for the others.
 */
data class ProfileAvatarsFilter(val forChild: Boolean) {
    fun toParams(): Map<String, String> = mapOf("kids" to if (forChild) "1" else "0")
}
