/*
 * Declares the color and typography composition locals and a NovaTheme composable that wraps
 * content in MaterialTheme and provides both, so NovaTheme.colors and NovaTheme.typography read
 * these values.
 */
package net.zenvatra.novaplus.base.screens.compose.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Outside NovaTheme these static locals fall back to default-constructed values, and a changed
 * provided value recomposes the whole subtree rather than only its readers.
 */
val LocalColors: ProvidableCompositionLocal<DesignSystemColors> =
    staticCompositionLocalOf { DesignSystemColors() }
val LocalTypography: ProvidableCompositionLocal<DesignSystemTypography> =
    staticCompositionLocalOf { DesignSystemTypography() }

@Composable
fun NovaTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme {
        CompositionLocalProvider(
            LocalColors provides designSystemColors()
        ) {
            // Typography is resolved inside the colors provider
            CompositionLocalProvider(
                LocalTypography provides designSystemTypography(),
                content = content
            )
        }
    }
}
