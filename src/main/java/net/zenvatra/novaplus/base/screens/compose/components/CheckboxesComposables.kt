/*
 * Builds a scrolling preview column of primary checkboxes in their main visual states. Four have
 * fixed checked and enabled values, and their change handlers do nothing. Three more carry a
 * tappable link and share one remembered checked state. All links run the same handler, which
 * opens a web address through PlayerErrorPreviewIndex.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.PlayerErrorPreviewIndex

object CheckboxesComposables {
    /**
     * Stored as a value so callers can pass it wherever a composable content lambda is expected.
     * Scrolling is applied before padding, so the 16 dp inset scrolls with the items.
     */
    val contentLambda: @Composable() () -> Unit = {
        Column(
            modifier = Modifier
                .background(color = NovaTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each of these four passes a constant for checked and an empty handler, so tapping
            // never changes what it shows.
            Checkboxes.Primary(
                checked = false,
                onCheckedChange = {},
                text = "Unchecked",
            )
            Checkboxes.Primary(
                checked = true,
                onCheckedChange = {},
                text = "Checked",
            )
            Checkboxes.Primary(
                checked = false,
                onCheckedChange = {},
                text = "Unchecked disabled",
                enabled = false,
            )
            Checkboxes.Primary(
                checked = true,
                onCheckedChange = {},
                text = "Checked disabled",
                enabled = false,
            )

            // The three link checkboxes below all read and write this one state. Toggling either
            // enabled one flips all three, including the disabled one.
            var testLinkCheckboxChecked by remember { mutableStateOf(false) }
            val context = LocalContext.current
            // A new instance is built on each run of this block. The link handler captures it
            // together with the current context.
            val playerErrorPreviewIndex = PlayerErrorPreviewIndex()
            // Shared click handler for all preview links
            val link1: () -> Unit = { playerErrorPreviewIndex.openUrl(context, "https://google.com") }
            Checkboxes.Primary(
                checked = testLinkCheckboxChecked,
                onCheckedChange = { testLinkCheckboxChecked = it },
                text = "Test link test",
                links = listOf(
                    TextLinks.Link(
                        key = "link",
                        text = "URL",
                        onClick = link1,
                    ),
                ),
            )
            // Being disabled, this one only changes its shown state when one of the other two link
            // checkboxes is toggled.
            Checkboxes.Primary(
                checked = testLinkCheckboxChecked,
                onCheckedChange = { testLinkCheckboxChecked = it },
                text = "Test link test",
                enabled = false,
                links = listOf(
                    TextLinks.Link(
                        key = "link",
                        text = "URL",
                        onClick = link1,
                    ),
                ),
            )
            // Its link key equals the checkbox text, while the link itself displays "0".
            Checkboxes.Primary(
                checked = testLinkCheckboxChecked,
                onCheckedChange = { testLinkCheckboxChecked = it },
                text = "Test link test",
                links = listOf(
                    TextLinks.Link(
                        key = "Test link test",
                        text = "0",
                        onClick = link1,
                    ),
                ),
            )
        }
    }
}
