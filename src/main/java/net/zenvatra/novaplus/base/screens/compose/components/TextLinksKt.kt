/*
 * Previews the text links content by passing the shared TextLinksSingletons lambda into the
 * NovaTheme wrapper.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Composable
@Preview
private fun TextLinksPreview() {
    NovaTheme(TextLinksSingletons.content)
}
