/*
 * Previews TextFields.Primary inside NovaTheme with the body text style, keeping the typed text in
 * remembered state so each edit shows up on the next recomposition. The field sits in a
 * fixed-height Row between two 20 dp spacers and takes the remaining width.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Preview
@Composable
private fun TextFieldsPreview() {
    NovaTheme {
        ProvideTextStyle(value = NovaTheme.typography.body.textStyle) {
            // Fixes the height at 100 dp and centres the field vertically within it.
            Row(
                modifier = Modifier.height(100.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a spacer on each side, the field's weight(1f) fills whatever width is left
                // after the two spacers.
                Spacer(Modifier.width(20.dp))
                var state by remember { mutableStateOf("") }
                TextFields.Primary(
                    text = state,
                    onValueChange = { state = it },
                    placeholder = "Write something",
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(20.dp))
            }
        }
    }
}
