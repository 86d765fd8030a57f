/*
 * Holds two composable lambdas for the EPG screen's snackbar: boxContent places a SnackbarHost for
 * the given state inside a Box, and that host draws each snackbar through headerContent.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.l
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

internal object EpgScreenSingletons {
    /**
     * The theme colours are swapped, with the text colour as background and the background colour
     * as content colour.
     */
    val headerContent: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            data,
            backgroundColor = NovaTheme.colors.textColor,
            contentColor = NovaTheme.colors.backgroundColor,
        )
    }

    /**
     * As object vals, both lambdas are single instances shared by every caller.
     */
    val boxContent: @Composable (SnackbarHostState) -> Unit = {
        Box(
            modifier = Modifier.l(),
            contentAlignment = Alignment.c,
        ) {
            SnackbarHost(it, snackbar = headerContent)
        }
    }
}
