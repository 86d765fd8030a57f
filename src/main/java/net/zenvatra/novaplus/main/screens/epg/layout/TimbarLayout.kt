/*
 * Draws a programme-guide time bar that follows the horizontal scroll of EpgLayoutState. The
 * scroll is turned into a wall-clock time, which is snapped down to a half hour. One item is
 * subcomposed for each 30-minute step until the widths fill the maximum width. The items are then
 * placed side by side, starting at the pixel position of a time 15 minutes earlier.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.Placeable
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@Composable
fun TimeBarLayout(
    epgLayoutState: EpgLayoutState,
    modifier: Modifier = Modifier,
    item: @Composable (TimeBarItem) -> Unit
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val timebarItemHours = 0.5f
        val startTime = computeStartTime(epgLayoutState)

        // This snaps the time down to the 30-minute grid: 10:47 gives 47 % 30 = 17, so the bar
        // starts at 10:30.
        val timebarStartTime = startTime
            .minusMinutes(startTime.minute % (timebarItemHours * 60f).toLong())
            .withSecond(0)

        val timeBarItemMeasurables = mutableListOf<Placeable>()
        var i = 0
        var itemsWidth = 0
        // Each item has its own slot key, built from its index, and items are added until their
        // summed widths reach the maximum width.
        while (itemsWidth < constraints.maxWidth) {
            val placeables =
                subcompose("timebar_item_${i}") {
                    val curTime = timebarStartTime.plusMinutes((60 * timebarItemHours * i).toLong())
                    item(TimeBarItem(curTime))
                }
                    .map { it.measure(constraints) }

            i++
            timeBarItemMeasurables.addAll(placeables)
            if (i > 0) {
                itemsWidth += placeables.map { it.width }.sum()
            }
        }

        // Place the items in a row, starting at the offset of the first anchor time
        layout(
            width = constraints.maxWidth,
            height = timeBarItemMeasurables.lastOrNull()?.height ?: 0
        ) {
            // The row starts half a slot before the first item's time, so each item begins 15
            // minutes before the time it shows.
            val firstAnchorTime = timebarStartTime.minusMinutes(15)
            var startOffset = timeToOffsetPx(firstAnchorTime, epgLayoutState)
            timeBarItemMeasurables.forEach { placeable ->
                placeable.place(startOffset.toInt(), 0)
                startOffset += placeable.width
            }
        }
    }
}

private fun MeasureScope.timeToOffsetPx(time: ZonedDateTime, state: EpgLayoutState): Float {
    val hoursRelativeToStartTime = (time.toEpochSecond() - state.anchorDate.value.toEpochSecond()) / 3600f
    // This gives the position relative to the visible left edge; times before the anchor give
    // negative hours.
    return (state.hourWidth.value.toPx() * hoursRelativeToStartTime) - state.scrollOffset.value.x
}

private fun MeasureScope.computeStartTime(
    state: EpgLayoutState
): ZonedDateTime {
    // Despite its name, this holds seconds: a scroll of 300 px with a 200 px hour is 1.5 hours, or
    // 5400 seconds.
    val hoursRelativeToStartTime: Float = (state.scrollOffset.value.x / state.hourWidth.value.toPx()) * 3600f
    return ZonedDateTime.ofInstant(
        Instant.ofEpochSecond(state.anchorDate.value.toEpochSecond() + hoursRelativeToStartTime.toLong()),
        ZoneId.systemDefault()
    )
}
