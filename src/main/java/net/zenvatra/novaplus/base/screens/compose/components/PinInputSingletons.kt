/*
 * Holds a composable lambda that shows one PinInput in a padded box on the theme background,
 * keeping the entered text in local state.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object PinInputSingletons {
    /**
     * The remembered state survives recomposition and starts as the string "12".
     */
    val ComingSoon: @Composable () -> Unit = {
        var value by remember { mutableStateOf("12") }
        Box(
            modifier = Modifier
                .background(NovaTheme.colors.background)
                .padding(16.dp)
        ) {
            // The third argument writes each new value back to the state, so PinInput recomposes
            // with it; the last lambda does nothing.
            PinInput(value, false, { value = it }, {})
        }
    }
}
