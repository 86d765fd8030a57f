package net.zenvatra.novaplus.domain.player

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import kotlinx.parcelize.Parcelize

/**
 * What the screens that stand between a play request and the player report back to it.
 */
sealed class OpenPlayerNavigationEvent : Parcelable {
    @Parcelize
    object CancelOpening : OpenPlayerNavigationEvent()

    @Parcelize
    object PlayerErrorShown : OpenPlayerNavigationEvent()

    @Parcelize
    data class PlayerErrorResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : OpenPlayerNavigationEvent()

    companion object {
        fun fromBundle(bundle: Bundle): OpenPlayerNavigationEvent? =
            BundleCompat.getParcelable(bundle, "result", OpenPlayerNavigationEvent::class.java)
    }
}
