/*
 * Renders the loader overlay inside NovaTheme so the preview shows the spinner in the theme's
 * primary color.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Composable
@Preview
private fun LoadersPreview() {
    NovaTheme {
        Loaders.LoaderOverlay()
    }
}
