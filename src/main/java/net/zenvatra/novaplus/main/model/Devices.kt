package net.zenvatra.novaplus.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A device signed in to the account, and who used it last.
 */
@Parcelize
data class Device(val id: String, val name: String, val isCurrent: Boolean, val lastUser: LastUser?) : Parcelable {
    @Parcelize
    data class LastUser(val id: String, val name: String, val imageUrl: String? = null) : Parcelable
}

/**
 * A TV signed in with the code it showed: its device code, the code the user typed, where a user
 * can confirm it and for how long, and how often the TV asks.
 */
data class DeviceActivation(
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String,
    val verificationUrlComplete: String,
    val expiresIn: Int,
    val interval: Int,
)
