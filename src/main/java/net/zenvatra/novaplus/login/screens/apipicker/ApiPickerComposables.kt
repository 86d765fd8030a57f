/*
 * Wraps the close drawable in a reusable composable lambda. The image has a null content
 * description, so accessibility services treat it as decorative.
 */
package net.zenvatra.novaplus.login.screens.apipicker

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import net.zenvatra.novaplus.login.R

internal object ApiPickerComposables {
    // Close icon shown by the API picker screen
    val closeIcon: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_ab_close), contentDescription = null)
    }
}
