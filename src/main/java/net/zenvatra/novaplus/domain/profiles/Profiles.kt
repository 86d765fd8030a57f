package net.zenvatra.novaplus.domain.profiles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse

/**
 * A profile of the account: who watches, with which picture, and whether a PIN guards it.
 */
data class Profile2(
    val id: String,
    val image: Image,
    val isMain: Boolean,
    val name: String,
    val isChild: Boolean,
    val parentalControl: String?,
    val lockType: LockType,
    val gender: String?,
    val birthYear: String?,
    val settings: Settings,
) {
    data class Image(val id: String, val url: String)

    enum class LockType { NONE, PIN }

    data class Settings(
        val canBeDeleted: Boolean?,
        val defaultAvatar: Image?,
        val defaultKidsAvatar: Image?,
        val kioskMode: Boolean?,
        val maturity: Int?,
        val externalTvId: String?,
    )
}

typealias Profile = Profile2

/**
 * A PIN entered for a profile on this device.
 */
data class ProfileEntry(val profileId: String, val passCode: String?)

@Parcelize
data class ForgottenPin(val text: String, val url: String?) : Parcelable

/**
 * The account's profiles and which of them is selected.
 */
sealed class ProfilesInfo {
    abstract val profiles: List<Profile2>
    abstract val metadata: Metadata

    val selectedProfileId: String? get() = metadata.selectedProfileId

    fun activeProfile(): Profile2? = profiles.firstOrNull { it.id == selectedProfileId }

    data class Metadata(val userId: String, val selectedProfileId: String?)

    /**
     * As the backend tells them, with the account they belong to.
     */
    data class ActiveProfileSelection(
        val userInfo: UserInfoResponse?,
        override val profiles: List<Profile2>,
        val currentProfileId: String?,
    ) : ProfilesInfo() {
        override val metadata = Metadata(userInfo?.user?.id ?: "", currentProfileId)
    }

    /**
     * As this device keeps them, with the PINs entered here.
     */
    data class ProfileSelectionState(
        override val profiles: List<Profile2>,
        override val metadata: Metadata,
        val activations: List<ProfileEntry>,
    ) : ProfilesInfo() {
        val entries: List<Entry>
            get() = profiles.map { profile -> Entry(profile.id, activations.firstOrNull { it.profileId == profile.id }?.passCode) }

        data class Entry(val id: String, val pin: String?)
    }
}
