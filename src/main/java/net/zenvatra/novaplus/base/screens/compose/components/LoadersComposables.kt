package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object LoadersComposables {
    /**
     * Shows only the overlay, on a background coloured black.
     */
    val loaderLambda: @Composable() () -> Unit = {
        Loaders.LoaderOverlay(modifier = Modifier.background(Color.Black))
    }
}
