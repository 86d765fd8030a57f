package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Composable
@Preview
private fun AppBarsPreview() {
    NovaTheme {
        // Only the Cancel navigation style is previewed here.
        TopBar(navigationStyle = NavigationStyle.Cancel)
    }
}
