/*
 * Defines a composable lambda, stored as a value, that draws a small close icon tinted with the
 * theme's icon color, so it can fill any composable slot.
 */
package net.zenvatra.novaplus.streams.screens.errors.container

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.streams.R

/**
 * Held as a lambda rather than a composable function so it can be assigned directly, as the
 * default slot content in ErrorModalSingletons shows.
 */
internal val CloseIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_ab_close),
        contentDescription = null,
        modifier = Modifier.size(10.dp),
        tint = NovaTheme.colors.iconTint
    )
}
