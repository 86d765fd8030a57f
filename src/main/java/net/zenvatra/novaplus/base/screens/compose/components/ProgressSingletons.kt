/*
 * Holds a composable lambda that draws Progress.Primary inside a padded column on the theme
 * background.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object ProgressSingletons {
    val ComingSoon: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(NovaTheme.colors.background)
                .padding(16.dp)
        ) {
            // No arguments are passed, so what is drawn depends only on the defaults of
            // Progress.Primary.
            Progress.Primary()
        }
    }
}
