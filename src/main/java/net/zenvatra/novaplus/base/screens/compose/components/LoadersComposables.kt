package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.l2

object LoadersComposables {
    /**
     * Shows only the overlay, on a background coloured by l2.a().
     */
    val loaderLambda: @Composable() () -> Unit = {
        Loaders.LoaderOverlay(modifier = Modifier.background(l2.a()))
    }
}
