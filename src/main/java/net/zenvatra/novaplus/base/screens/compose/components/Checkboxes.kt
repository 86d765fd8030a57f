package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object Checkboxes {

    @Suppress("unused")
    @Composable
    fun Primary(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        links: List<TextLinks.Link> = emptyList(),
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = NovaTheme.colors.accent,
                        uncheckedColor = NovaTheme.colors.accent,
                        checkmarkColor = NovaTheme.colors.onAccent,
                        disabledColor = NovaTheme.colors.accent.copy(alpha = 0.5f),
                    )
                )
                // Tapping the label toggles the value just like the box, by sending the inverse of
                // the current state.
                TextLinks.Text(
                    text,
                    modifier = Modifier.padding(start = 2.dp), // Visual padding
                    enabled = enabled,
                    textLinks = links,
                    onClick = { onCheckedChange(!checked) }
                )
            }
        }
    }

    private val CheckboxSize = 20.dp
    /**
     * Used only to offset the touch area in requiredHorizontalPadding.
     */
    private val CheckboxRippleRadius = 24.dp

    /**
     * To align the inputs with the other components, a padding is required left and right
     * of the checkboxes. This function allow to add a visual padding next
     * to that required padding.
     *
     * @param paddingSize the visual padding size. Can be positive, negative or 0.
     * @return the required padding to add on the X axis to the checkboxes
     */
    fun requiredHorizontalPadding(paddingSize: Dp): Dp {
        // Shifts the checkbox so its visual edge, not its touch area, lines up with other inputs.
        // With a 20dp box and a 24dp ripple radius, the ripple reaches 24 - 10 = 14dp past each
        // side. So paddingSize 0 gives -14dp, and paddingSize 16dp gives 2dp.
        return paddingSize - CheckboxRippleRadius + CheckboxSize / 2
    }
}
