/*
 * Previews Switches.Primary in all four combinations of checked and enabled inside NovaTheme, in
 * one row beneath a blank spacer in a scrollable column. Because checked is a constant and every
 * callback is empty, tapping leaves each switch as drawn.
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
fun SwitchesPreview() = NovaTheme {
    // Padding comes before verticalScroll, so the 20dp side insets and the 30dp top and bottom
    // insets stay fixed around the scrolling content.
    Box(
        modifier = Modifier
            .padding(horizontal = 20f.dp, 30f.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(vertical = 25.dp).wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(15.dp, Alignment.Top)
        ) {
            // Keeps at least 100dp of space above the switches. With the insets and the 15dp gap,
            // the row starts at least 30 + 25 + 100 + 15 = 170dp from the top.
            Spacer(
                modifier = Modifier
                    .width(20f.dp)
                    .heightIn(min = 100f.dp)
            )
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = 10f.dp)
            ) {
                Switches.Primary(checked = false, onCheckedChange = {})
                Switches.Primary(checked = true, onCheckedChange = {})
                Switches.Primary(checked = false, onCheckedChange = {}, enabled = false)
                Switches.Primary(checked = true, onCheckedChange = {}, enabled = false)
            }
        }
    }
}
