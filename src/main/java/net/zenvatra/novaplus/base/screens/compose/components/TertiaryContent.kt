/*
 * Renders the label of a tertiary button as a single Text in the theme's base button style; it can
 * only be called within a Row's scope.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Content for 'Tertiary' button
 */
@Suppress("FunctionName")
@Composable
private fun RowScope.TertiaryContent(text: String) {
    Text(
        text = text,
        style = NovaTheme.typography.button.base,
    )
}
