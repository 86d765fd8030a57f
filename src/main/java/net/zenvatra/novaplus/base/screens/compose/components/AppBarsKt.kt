package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Composable
@Preview
private fun AppBarsPreview() {
    NovaTheme {
        // Only the back-arrow bar without a title is previewed here.
        AppBars.Top(onNavigateBack = {})
    }
}
