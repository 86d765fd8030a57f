/*
 * Lays out the label of a secondary button that has a trailing icon: the text with a thin
 * underline, then a 16dp gap, then a 16dp image. Because it is private and an extension on
 * RowScope, it can only be called from inside a Row in this file.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Content for 'Secondary With Icon' button
 */
@Suppress("FunctionName")
@Composable
private fun RowScope.SecondaryWithIconContent(painter: Painter, text: String) {
    // Vertical centring aligns the 16dp icon with the middle of the text-and-divider column, not
    // with its top.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Column is as wide as its widest child so the divider underlines the text
        Column(modifier = Modifier.width(IntrinsicSize.Max)) {
            Text(
                text = text,
                style = NovaTheme.typography.button.base,
            )
            // Color.copy(0.5f) sets alpha, so the underline is onPrimary at half opacity; the 1dp
            // rounded clip softens the ends of the 2dp line.
            Divider(
                color = NovaTheme.colors.onPrimary.copy(0.5f),
                thickness = 2.dp,
                modifier = Modifier.clip(RoundedCornerShape(1.dp))
            )
        }

        // icon start
        Spacer(Modifier.width(16.dp))

        // With a null contentDescription, accessibility services treat the icon as decorative and
        // announce only the text.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
