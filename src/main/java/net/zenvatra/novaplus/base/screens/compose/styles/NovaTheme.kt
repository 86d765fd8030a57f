/*
 * Gives composables read access to the colors and typography currently provided through
 * LocalColors and LocalTypography, without adding any composition state.
 */
package net.zenvatra.novaplus.base.screens.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object NovaTheme {
    val colors: DesignSystemColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: DesignSystemTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
