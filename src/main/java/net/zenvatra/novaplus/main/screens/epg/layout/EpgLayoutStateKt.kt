/*
 * Extension composables on EpgLayoutState that convert between horizontal pixels and wall-clock
 * time. Pixels and time are linked by seconds from anchorDate, divided by 3600 and multiplied by
 * hourWidth in pixels. Available dates become scroll bounds, and scrollOffset plus viewport width
 * become a visible time window whose midpoint gives the centre date. Everything reads anchorDate,
 * hourWidth and viewportConstraints from the state, and these must be set before use.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * remember has no keys, so the caller keeps one state instance across recompositions.
 */
@Composable
fun rememberEpgLayoutState(): EpgLayoutState {
    return remember {
        EpgLayoutState()
    }
}

@Composable
fun EpgLayoutState.DateBounds(
    availableDates: List<DailyEpgProgram.AvailableDate>,
) {
    // An empty list returns before setBounds, so earlier bounds stay in place.
    if (availableDates.isEmpty()) {
        return
    }

    val firstDay = availableDates.minBy { dateWithOffset ->
        dateWithOffset.day.toEpochDay()
    }
    val lastDay = availableDates.maxBy { dateWithOffset ->
        dateWithOffset.day.toEpochDay()
    }

    // Every day edge uses anchorDate's offset rather than each date's own. For example, with the
    // anchor at 06:00 on the first day, the start offset is -21600 s, and at 100 px per hour the
    // lower bound is -600 px.
    val startDateTime = LocalDateTime.of(firstDay.day, LocalTime.MIN)
        .toEpochSecond(anchorDate.value.offset)

    val endDateTime = LocalDateTime.of(lastDay.day, LocalTime.MAX)
        .toEpochSecond(anchorDate.value.offset)

    val anchorStartOffset = startDateTime - anchorDate.value.toEpochSecond()
    val anchorEndOffset = endDateTime - anchorDate.value.toEpochSecond()

    val pxInHour = LocalDensity.current.run { hourWidth.value.toPx() }

    // The upper bound leaves room for one viewport width so the end of the last day stays reachable.
    return setBounds(
        lowerBound = anchorStartOffset / 3600f * pxInHour,
        upperBound = anchorEndOffset / 3600f * pxInHour - viewportConstraints.value.maxWidth,
    )
}

@Composable
fun EpgLayoutState.LaunchHorizontalScrollingBy(
    distancePx: Double,
    onScroll: () -> Unit,
) {
    // The effect reruns only when the state or the distance changes, and onScroll is called only
    // after scrollBy returns.
    LaunchedEffect(this, distancePx) {
        scrollBy(distancePx)

        onScroll()
    }
}

@Composable
fun EpgLayoutState.getDateInCenter(): ZonedDateTime {
    val visibleTimeRange = getVisibleTimeRange()

    // Averages both ends in epoch seconds and truncates to whole seconds, so 10:00 and 12:00 give
    // 11:00.
    return ZonedDateTime.ofInstant(
        Instant.ofEpochSecond(
            listOf(
                visibleTimeRange.visibleStart.toEpochSecond(),
                visibleTimeRange.visibleEnd.toEpochSecond(),
            ).average().toLong(),
        ),
        visibleTimeRange.visibleStart.zone,
    )
}

@Composable
fun EpgLayoutState.getVisibleTimeRange(): EpgLayoutMetrics {
    val pxInHour = LocalDensity.current.run { hourWidth.value.toPx() }
    val visibleStartOffsetPx = scrollOffset.value.x
    // At 100 px per hour, a 250 px offset gives 9000 s, which is 2.5 h after the anchor.
    val visibleStartSeconds = visibleStartOffsetPx / pxInHour * 3600f

    // The start uses the system default zone, not anchorDate's zone.
    val visibleStart = ZonedDateTime.ofInstant(
        Instant.ofEpochSecond(anchorDate.value.toEpochSecond() + visibleStartSeconds.toLong()),
        ZoneId.systemDefault(),
    )

    // The end adds the full viewport width converted the same way, so 800 px at 100 px per hour
    // adds 8 h.
    val visibleEndOffsetPx = viewportConstraints.value.maxWidth
    val visibleEnd = ZonedDateTime.ofInstant(
        Instant.ofEpochSecond(
            (visibleEndOffsetPx / pxInHour * 3600f + visibleStart.toEpochSecond()).toLong(),
            0,
        ),
        visibleStart.zone,
    )

    return EpgLayoutMetrics(
        visibleStart = visibleStart,
        visibleEnd = visibleEnd,
    )
}

// Constraints with every bound set to zero.
private val Constraints.Companion.Zero: Constraints get() = Constraints(0, 0, 0, 0)
