package net.zenvatra.novaplus.profiles.ui.screens.pin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.zenvatra.novaplus.domain.profiles.ForgottenPin

/**
 * The profile whose PIN is asked for, and where a forgotten PIN can be set anew.
 */
@Parcelize
data class EnterPinArgs(val profileId: String, val forgottenPin: ForgottenPin?) : Parcelable
