/*
 * Lays out a sheet body as a padded column holding a title, a secondary-coloured message and a
 * primary button, with all text taken from string resources. The sheet keeps no state of its own.
 * The button click goes straight to the given ConfirmRecoverActions, so the caller decides what
 * confirming does. A preview shows the sheet inside the theme with an empty actions object.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.confirmrecover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.login.R

@Composable
fun ConfirmRecoverPassSheet(actions: ConfirmRecoverActions) {
    Column(
        modifier = Modifier.padding(horizontal = 35.dp, vertical = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.reset_password_title),
            style = NovaTheme.typography.heading.title,
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.reset_password_sent_message),
            color = NovaTheme.colors.textSecondary,
            style = NovaTheme.typography.body.regular,
        )

        Spacer(Modifier.height(30.dp))

        // The bound reference to the actions instance means each click calls onConfirmRecoverClick
        // on it.
        Buttons.PrimaryLarge(
            text = stringResource(R.string.basic_understand),
            onClick = actions::onConfirmRecoverClick
        )

        // Adds 200dp of empty space under the button, which counts toward the column's height.
        Spacer(Modifier.height(200.dp))
    }
}

@Preview
@Composable
fun Preview() {
    NovaTheme {
        Box(
            modifier = Modifier.background(color = NovaTheme.colors.background)
        ) {
            ConfirmRecoverPassSheet(
                object : ConfirmRecoverActions {
                    override fun onConfirmRecoverClick() {
                    }
                }
            )
        }
    }
}
