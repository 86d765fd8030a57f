/*
 * Wraps the Material circular spinner as a themed component. It shows its indeterminate animation
 * in the theme's progress background colour and passes the caller's modifier through unchanged.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object Progress {

    @Composable
    fun Primary(
        modifier: Modifier = Modifier
    ) {
        CircularProgressIndicator(
            modifier = modifier,
            color = NovaTheme.colors.progressBackground
        )
    }
}
