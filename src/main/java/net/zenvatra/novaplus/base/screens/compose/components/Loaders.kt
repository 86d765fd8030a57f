/*
 * Shows a circular progress spinner centered in all the space it is given, tinted with the theme's
 * primary color; the caller's modifier is applied before the fill-max-size step.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object Loaders {
    @Composable
    fun LoaderOverlay(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = NovaTheme.colors.primary)
        }
    }
}
