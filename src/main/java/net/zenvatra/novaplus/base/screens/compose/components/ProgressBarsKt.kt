/*
 * Previews the app's progress indicators in NovaTheme on the theme background: a padded Column
 * stacks an indeterminate linear bar, a fixed-value linear bar and a circular spinner, so their
 * colours and sizes can be compared side by side.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Composable
@Preview
private fun ProgressBarsPreview() {
    NovaTheme {
        Box(Modifier.background(MaterialTheme.colors.background)) {
            Column(Modifier.padding(16.dp)) {
                // With no progress argument, this bar animates continuously.
                LinearProgressIndicator(
                    Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                )
                // Progress is a fraction from 0 to 1, so 0.33f fills about a third of the width.
                LinearProgressIndicator(
                    progress = 0.33f,
                    Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                )
                // The 8dp top padding keeps the circle clear of the bars, and it is drawn as a
                // 24dp square with a 3dp stroke.
                CircularProgressIndicator(
                    Modifier
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .height(24.dp)
                        .width(24.dp), strokeWidth = 3.dp
                )
            }
        }
    }
}
