/*
 * Renders an error screen in Compose from the strings in its argument bundle, which the companion
 * builds. toBundle stores the title, message and button text under fixed keys, and createArgs may
 * add a close text. FragmentContent reads them back by the same keys. The primary button sets
 * RESULT_OK on the hosting activity before finishing it, so whoever launched that activity sees
 * success.
 */
package net.zenvatra.novaplus.base.screens.fragment.error

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment

/**
 * A full screen error: title, message and a button that closes the screen with RESULT_OK (and,
 * where asked, one that closes it without).
 */
class ErrorFragment : BaseComposeFragment() {

    @Composable
    override fun FragmentContent() {
        // requireArguments throws when the fragment has no bundle, so it must be created with
        // toBundle or createArgs.
        val args = requireArguments()
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.CenterVertically)
        ) {
            // A missing key shows as empty text rather than failing.
            Text(args.getString(KEY_TITLE).orEmpty(), color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.heading.title)
            Text(args.getString(KEY_MESSAGE).orEmpty(), color = NovaTheme.colors.textSecondary, style = NovaTheme.typography.body.textStyle)
            Buttons.PrimaryLarge(text = args.getString(KEY_BUTTON).orEmpty(), onClick = {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            })
            // The second button appears only when KEY_CLOSE holds a string. With closable true and
            // closeText null, createArgs stores null and no button shows.
            args.getString(KEY_CLOSE)?.let { Buttons.Tertiary(text = it, onClick = { requireActivity().finish() }) }
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON = "button_text"

        private const val KEY_CLOSE = "close_text"

        /**
         * Returns the companion itself, so callers reach toBundle and createArgs through it.
         */
        val argsFactory get() = this

        fun toBundle(title: String, message: String, buttonText: String): Bundle =
            bundleOf(KEY_TITLE to title, KEY_MESSAGE to message, KEY_BUTTON to buttonText)

        /** With [closable], a second button ([closeText]) closes the screen with RESULT_CANCELED. */
        fun createArgs(title: String, message: String, buttonText: String, closeText: String? = null, closable: Boolean = false): Bundle =
            toBundle(title, message, buttonText).apply { if (closable) putString(KEY_CLOSE, closeText) }
    }
}
