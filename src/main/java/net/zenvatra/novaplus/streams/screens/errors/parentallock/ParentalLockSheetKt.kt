/*
 * Shows a sheet asking for a parental PIN: a centered prompt above a PinInput whose digits come
 * from state.pin. Each edit calls actions.onPinEnter, and a completed PIN is passed to
 * actions.submitPin. The caller therefore owns the PIN and feeds it back through state. A preview
 * renders the sheet themed with sample data.
 */
package net.zenvatra.novaplus.streams.screens.errors.parentallock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.k3
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.PinInput
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer.ErrorState

@Composable
fun ParentalLockSheet(
    state: ErrorState,
    actions: ParentalLockActions,
) {
    Column(
        modifier = k3.c(
            Modifier
                .padding(horizontal = 35.dp, vertical = 24.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With the 24dp vertical padding, this puts the prompt 40dp below the sheet's top edge.
        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.parental_lock_text),
            modifier = Modifier.fillMaxWidth(),
            color = NovaTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.body.medium,
        )

        // A 32dp gap separates the prompt from the PIN field.
        Spacer(Modifier.height(32.dp))

        // onPinEnter takes no argument, so typed digits reach the actions only when onPinFilled
        // hands over the full PIN.
        PinInput(
            state.pin,
            false,
            onPinFilled = { actions.submitPin(it) },
            onValueChanged = actions::onPinEnter,
        )
    }
}

@Preview
@Composable
private fun ParentalLockSheetPreview() {
    NovaTheme {
        Box(
            modifier = Modifier
                .background(NovaTheme.colors.background)
        ) {
            // A pin of "12" shows a partly filled field. Because the actions do nothing, input in
            // the preview changes nothing.
            ParentalLockSheet(
                state = ErrorState(
                    pin = "12"
                ),
                actions = object : ParentalLockActions {
                    override fun submitPin(pin: String) {}
                    override fun onPinEnter() {}
                },
            )
        }
    }
}
