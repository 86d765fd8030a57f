/*
 * Holds one mutable, app-wide composable slot that starts as the close icon.
 */
package net.zenvatra.novaplus.streams.screens.errors.container

import androidx.compose.runtime.Composable

internal object ErrorModalSingletons {

    var content: @Composable () -> Unit = CloseIconContent
}
