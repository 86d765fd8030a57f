/*
 * Shows a design-time preview of the three button variants inside NovaTheme: a blank spacer, then
 * one row of buttons, in a scrollable column. Each click handler is empty, so pressing a button
 * does nothing.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Composable
@Preview
fun ButtonsPreview() = NovaTheme {
    // The unnamed second padding value is the vertical one. Padding comes before verticalScroll,
    // so the 20dp sides and the 12dp top and bottom stay outside the scrolling area.
    Box(
        modifier = Modifier
            .padding(horizontal = 20f.dp, 12f.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp).wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top)
        ) {
            // Holds at least 100dp above the row. The row's top therefore sits at least 12 + 12 +
            // 100 + 12 = 136dp down, and its first button sits 20 + 12 = 32dp in.
            Spacer(
                modifier = Modifier
                    .width(20.0f.dp)
                    .heightIn(min = 100f.dp)
            )
            Row(
                modifier = Modifier.padding(horizontal = 12.dp).wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start)
            ) {
                Buttons.Primary(text = "Primary", onClick = {})
                Buttons.Secondary(text = "Tinted", onClick = {})
                Buttons.Tertiary(text = "Outlined", onClick = {})
            }
        }
    }
}
