/*
 * Holds composable slots for the login modal's close icon: the icon, tinted with the theme's icon
 * colour and with a null content description, so accessibility services treat it as decorative,
 * and a preview that wraps it in an IconButton that does nothing.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.container

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.login.R

internal object LoginModalContent {
    val closeIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_ab_close), contentDescription = null, tint = NovaTheme.colors.icon)
    }

    val previewContent: @Composable () -> Unit = {
        IconButton(onClick = {}, content = closeIcon)
    }
}
