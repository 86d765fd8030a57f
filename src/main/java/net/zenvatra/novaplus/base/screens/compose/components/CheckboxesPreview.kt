/*
 * Previews Checkboxes.Primary inside NovaTheme with the body text style, keeping the checked flag
 * in local state so the box and its label both toggle it.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Preview
@Composable
private fun CheckboxesPreview() {
    NovaTheme {
        ProvideTextStyle(value = NovaTheme.typography.body.textStyle) {
            // remember keeps the flag across recompositions, so a toggle is not reset to false.
            var checked by remember { mutableStateOf(false) }
            Checkboxes.Primary(
                checked = checked,
                onCheckedChange = { checked = it },
                text = "Check me"
            )
        }
    }
}
