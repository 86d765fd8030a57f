/*
 * Lays out children left to right in one row, with a padding gap before the first child, between
 * children and after the last, and drops every child from the first one that would pass the
 * maximum width. The composable remembers the measure policy keyed on the padding, so a new policy
 * is built only when the padding changes. Measuring sums the widths of the kept children, and
 * placing walks the same sums to set each x offset.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

object Layouts {
    @Composable
    fun SingleLineRow(
        modifier: Modifier = Modifier,
        itemPadding: Dp = 8.dp,
        content: @Composable () -> Unit
    ) {
        Layout(
            modifier = modifier,
            measurePolicy = remember(itemPadding) { SingleLineRowMeasurePolicy(itemPadding) },
            content = content,
        )
    }

    private class SingleLineRowMeasurePolicy(private val itemPadding: Dp) : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val placeables = mutableListOf<Placeable>()
            val itemPaddingPx = itemPadding.toPx()
            // Starts with the leading gap, and each child then adds its width plus one gap; with
            // 8px padding, a 100px max width and two 40px children, 8+40+8=56 fits but 56+48=104
            // does not, so only the first is kept.
            var cumulativeWidth = itemPaddingPx

            // Measure children and add them to the list of placeables
            for (measurable in measurables) {
                // Empty Constraints leave the child unbounded, so it takes its own size; once one
                // child overflows, the children after it are never measured or placed.
                val placeable = measurable.measure(Constraints())
                cumulativeWidth += placeable.width + itemPaddingPx
                if (cumulativeWidth <= constraints.maxWidth) {
                    placeables.add(placeable)
                } else {
                    break // Break the loop if adding this item exceeds constraints
                }
            }

            // The row always claims the full max width, and its height is that of the tallest kept
            // child, or 0 when none fit.
            return layout(
                width = constraints.maxWidth,
                height = placeables.maxOfOrNull { it.height } ?: 0
            ) {
                // Repeats the measuring sums so each child lands at the offset that was checked
                // against the width, top-aligned at y 0.
                var xPosition = itemPaddingPx

                // Place each child with cumulative offsets
                placeables.forEach { placeable ->
                    placeable.place(x = xPosition.roundToInt(), y = 0)
                    xPosition += placeable.width + itemPaddingPx
                }
            }
        }
    }
}
