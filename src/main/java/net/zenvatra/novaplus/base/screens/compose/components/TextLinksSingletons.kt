/*
 * Holds a ready-made composable lambda that stacks four TextLinks.Text samples in a scrolling
 * column, all sharing one URL link phrase, label and click action. It reads the Android context
 * and theme colors when it runs, so it can only be called from composable code.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.PlayerErrorPreviewIndex

/**
 * Stores the sample as a value rather than a function, so callers pass or invoke `content`
 * directly.
 */
object TextLinksSingletons {
    // Sample column showing the TextLinks variants: plain, combined, disabled and custom-styled.
    val content: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .background(NovaTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Read inside the Column so both click actions below can capture the current context.
            val context = LocalContext.current
            val playerErrorPreviewIndex = PlayerErrorPreviewIndex()
            // Shared by the first, second, third and fourth links, so every one of them opens the
            // same web address through openUrl.
            val urlLinkAction: () -> Unit = {
                playerErrorPreviewIndex.openUrl(context, "https://google.com")
            }
            // Each link's first argument is a phrase that also appears in the sample text, here
            // "url link".
            val urlLink = "url link"
            val urlLabel = "URL"
            TextLinks.Text(
                text = "Some text with a url link in the middle",
                textLinks = listOf(TextLinks.Link(urlLink, urlLabel, urlLinkAction))
            )
            // One list may carry several links; the second one passes its action as a trailing
            // lambda that shows a short toast.
            TextLinks.Text(
                text = "Some text with a url link and clickable text combined",
                textLinks = listOf(
                    TextLinks.Link(urlLink, urlLabel, urlLinkAction),
                    TextLinks.Link("clickable text", "click") {
                        Toast.makeText(context, "Link clicked", Toast.LENGTH_SHORT).show()
                    }
                )
            )
            // Identical to the first sample except enabled is false.
            TextLinks.Text(
                text = "Some text with a url link in the middle disabled",
                enabled = false,
                textLinks = listOf(TextLinks.Link(urlLink, urlLabel, urlLinkAction))
            )
            // This link phrase is just "link", and the text and link get separate styles and
            // colors from NovaTheme.
            TextLinks.Text(
                text = "Some text with link in different style",
                textLinks = listOf(TextLinks.Link("link", urlLabel, urlLinkAction)),
                textStyle = NovaTheme.typography.body.medium,
                textColor = NovaTheme.colors.text,
                linkStyle = NovaTheme.typography.label.bold,
                linkColor = NovaTheme.colors.link
            )
        }
    }
}
