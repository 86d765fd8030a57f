/*
 * Previews ProgressBars.Circular in NovaTheme, showing three instances under a label in a centred
 * column so different current and maximum pairs can be compared.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Preview
@Composable
private fun ProgressPreview() {
    NovaTheme {
        Box(Modifier.background(MaterialTheme.colors.background).padding(8.dp)) {
            Row {
                // As the Row's only weighted child, this Column takes all the remaining width, so
                // the 0.5 weight matters only once a weighted sibling is added.
                Column(Modifier.weight(0.5f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Progress", color = MaterialTheme.colors.onBackground)
                    // The cases run from a small share (12 of 42) to nearly full (5 of 6) to a
                    // large maximum (151 of 2846).
                    ProgressBars.Circular(currentValue = 12, maxValue = 42)
                    ProgressBars.Circular(currentValue = 5, maxValue = 6)
                    ProgressBars.Circular(currentValue = 151, maxValue = 2846)
                }

            }
        }

    }
}
