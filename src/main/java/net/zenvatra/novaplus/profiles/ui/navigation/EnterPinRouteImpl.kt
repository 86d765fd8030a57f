/*
 * Opens the PIN entry screen for one profile inside the shared fragment host activity and reads
 * the profile id back from its result. The caller owns the launcher, so its result callback must
 * hand the returned Intent to getProfileIdFromResult.
 */
package net.zenvatra.novaplus.profiles.ui.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.profiles.ForgottenPin
import net.zenvatra.novaplus.navigation.ForgottenPinLauncher
import net.zenvatra.novaplus.profiles.ui.screens.pin.EnterPinFragment

class EnterPinRouteImpl : ForgottenPinLauncher {

    override fun launchForgottenPin(
        profileId: String,
        forgottenPin: ForgottenPin?,
        launcher: ActivityResultLauncher<Intent>,
        context: Context
    ) {
        val intent = FragmentActivity.createIntent(
            context,
            FragmentActivity::class.java,
            EnterPinFragment::class.java.name,
            EnterPinFragment.createArgs(profileId, forgottenPin),
            null,
            false
        )
        launcher.launch(intent)
    }

    /**
     * Decoding is left to EnterPinFragment, the screen that writes the result, so the two stay in
     * step; a null return means the Intent carries no profile id.
     */
    override fun getProfileIdFromResult(data: Intent): String? {
        return EnterPinFragment.getProfileIdFromResult(data)
    }
}
