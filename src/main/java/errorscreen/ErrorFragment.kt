/*
 * Shows a compose screen in the app's theme. It displays the message of the exception passed in
 * the fragment arguments under "exception", with one button that finishes the hosting activity.
 */
package errorscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import resources.R

/**
 * Shown over the player when its media may not be played: the reason, and a button that closes
 * the player.
 */
class ErrorFragment : BaseComposeFragment() {

    @Composable
    override fun FragmentContent() {
        // requireArguments throws when the fragment has no arguments. A missing entry, or one that
        // is not an Exception, gives null instead.
        val exception = BundleCompat.getSerializable(requireArguments(), "exception", Exception::class.java)
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            // Without an exception or its message, the generic player error text is shown.
            Text(exception?.message ?: stringResource(R.string.player_error_generic), color = NovaTheme.colors.textPrimary)
            // Finishing the activity closes the whole player, not just this fragment.
            Buttons.PrimaryLarge(text = stringResource(R.string.basic_close), onClick = { requireActivity().finish() })
        }
    }
}
