package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object ProgressBarsSingletons {
    /**
     * The theme background keeps these samples on the app's own colors rather than the bare
     * surface.
     */
    val ComingSoon: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(NovaTheme.colors.background)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The first two calls cover both ends, 0 and 5 of 5. The next covers a middle value,
            // and the last adds progress 0.8f to it.
            ProgressBars.Circular(0, 5)
            ProgressBars.Circular(5, 5)
            ProgressBars.Circular(1, 5)
            ProgressBars.Circular(1, 5, progress = 0.8f)
        }
    }
}
