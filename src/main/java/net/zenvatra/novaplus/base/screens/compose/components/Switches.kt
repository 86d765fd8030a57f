/*
 * Wraps the Material Switch with the app's colors. Switches.Primary passes the checked state,
 * callback, modifier and enabled flag straight through, and fills all eight thumb and track color
 * slots from NovaTheme.colors.quartery.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object Switches {

    /**
     * The switch is controlled: it draws whatever checked is given. A caller must store the new
     * value from onCheckedChange and pass it back for a tap to show. The enabled flag defaults to
     * true.
     */
    @Composable
    fun Primary(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) = Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = NovaTheme.colors.quartery.checkedThumb,
            checkedTrackColor = NovaTheme.colors.quartery.checkedTrack,
            uncheckedThumbColor = NovaTheme.colors.quartery.uncheckedThumb,
            uncheckedTrackColor = NovaTheme.colors.quartery.uncheckedTrack,
            disabledCheckedThumbColor = NovaTheme.colors.quartery.disabledCheckedThumb,
            disabledCheckedTrackColor = NovaTheme.colors.quartery.disabledCheckedTrack,
            disabledUncheckedThumbColor = NovaTheme.colors.quartery.disabledUncheckedThumb,
            disabledUncheckedTrackColor = NovaTheme.colors.quartery.disabledUncheckedTrack
        )
    )

}
