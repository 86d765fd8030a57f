package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Holds one shared instance of the preview content, so every use gets the same lambda rather than
 * a new one.
 */
object SwitchesSingletons {
    /**
     * Handles each state of switches into column
     */
    val switchesPreview: @Composable () -> Unit = {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .background(NovaTheme.colors.surface)
                        .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
        ) {
            // checked is fixed and every callback ignores its argument, so tapping a switch
            // never changes what is drawn and all four states stay visible.
            Switches.Primary(
                    checked = false,
                    onCheckedChange = UncheckedSwitchLambda
            )

            Switches.Primary(
                    checked = true,
                    onCheckedChange = CheckedSwitchLambda
            )

            // The disabled pair repeats both checked values with enabled false, covering all
            // four combinations.
            Switches.Primary(
                    checked = false,
                    onCheckedChange = UncheckedDisabledSwitchLambda,
                    enabled = false
            )

            Switches.Primary(
                    checked = true,
                    onCheckedChange = CheckedDisabledSwitchLambda,
                    enabled = false
            )
        }
    }

    /**
     * Each callback is an object, so the same instance is passed on every recomposition.
     */
    private object UncheckedSwitchLambda : Function1<Boolean, Unit> {
        override fun invoke(it: Boolean) = Unit
    }

    private object CheckedSwitchLambda : Function1<Boolean, Unit> {
        override fun invoke(it: Boolean) = Unit
    }

    private object UncheckedDisabledSwitchLambda : Function1<Boolean, Unit> {
        override fun invoke(it: Boolean) = Unit
    }

    private object CheckedDisabledSwitchLambda : Function1<Boolean, Unit> {
        override fun invoke(it: Boolean) = Unit
    }
}
