/*
 * Keeps one composable lambda in an object, so every reference gets the same sheet content
 * instance, drawn on the theme background colour.
 */
package net.zenvatra.novaplus.streams.screens.errors.age

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer

internal object ConfirmAgeSheetSingletons {
    // Sample sheet content with fixed day, month and year options and no-op callbacks.
    val contentLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.background(NovaTheme.colors.background)) {
            // Arguments are positional as day, month and year. The year picker gets null as its
            // selection among 1900..2022, and the month options stop at 10.
            ConfirmAgeSheet(
                ErrorContainer.AgeState(
                    ConfirmAgeModalController.PickerState(10, (1..31).toList()),
                    ConfirmAgeModalController.PickerState(1, (1..10).toList()),
                    ConfirmAgeModalController.PickerState(null, (1900..2022).toList())
                ),
                object : ConfirmAgeCallbacks {
                    // Picker changes and confirm are ignored, so the shown state never changes.
                    override fun setMonth(month: Int) {
                    }

                    override fun setYear(year: Int) {
                    }

                    override fun setDay(day: Int) {
                    }

                    override fun confirm() {
                    }
                },
            )
        }
    }
}
