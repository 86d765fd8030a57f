/*
 * Lays out the label of a social button as an image followed by text, in a row that fills the
 * available width. Items are packed to the start with 10dp between them and are centred
 * vertically.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Content for 'Social' button
 */
@Suppress("FunctionName")
@Composable
private fun RowScope.SocialContent(painter: Painter, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No size modifier is set, so the image uses the painter's intrinsic size; the null
        // description marks it as decorative.
        Image(
            painter = painter,
            contentDescription = null,
        )

        Text(
            text = text,
            style = NovaTheme.typography.button.base,
        )
    }
}
