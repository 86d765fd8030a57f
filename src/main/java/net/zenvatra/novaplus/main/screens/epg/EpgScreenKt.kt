/*
 * Draws the programme guide screen. EpgScreen picks one of three views from the paged state: the
 * loaded grid, a spinner, or an error message with a retry button. After that it turns any pending
 * scroll request into a horizontal pixel offset. LoadedState stacks a time bar above a
 * pull-to-refresh box, which holds the current-time line, the date bounds and the channel grid.
 * One EpgLayoutState is shared by all of them, and its hour width is the factor that turns
 * durations into pixels.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.epg.layout.EpgLayout
import net.zenvatra.novaplus.main.screens.epg.layout.EpgLayoutState
import net.zenvatra.novaplus.main.screens.epg.layout.DateBounds
import net.zenvatra.novaplus.main.screens.epg.layout.LaunchHorizontalScrollingBy
import net.zenvatra.novaplus.main.screens.epg.layout.TimeBarLayout
import net.zenvatra.novaplus.main.screens.epg.layout.rememberEpgLayoutState
import net.zenvatra.novaplus.main.screens.epg.layout.getDateInCenter
import net.zenvatra.novaplus.main.screens.epg.layout.getVisibleTimeRange
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun EpgScreen(
    state: EpgViewModel.State,
    windowSizeClass: WindowSizeClass,
    actions: EpgActions,
) {
    // This single layout state is passed to the time bar, the current-time line, the date bounds,
    // the grid and the scroll handling, so they all share one scroll position and one hour width.
    val epgLayoutState = rememberEpgLayoutState()
    // It is created here and passed down so that LoadedState can show its refresh-failure snackbar
    // in this Scaffold's host.
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = NovaTheme.colors.background,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // Any page state other than these three matches else and leaves the box empty.
            when (val pages = state.pages) {
                is EpgPages.State.Loaded ->
                    LoadedState(
                        epgLayoutState = epgLayoutState,
                        state = pages,
                        ongoingState = state.ongoingState,
                        visibleDate = state.visibleDate,
                        scaffoldState = scaffoldState,
                        isRefreshing = state.isRefreshing,
                        windowSizeClass = windowSizeClass,
                        actions = actions,
                    )
                EpgPages.State.Loading ->
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = NovaTheme.colors.accent.copy(alpha = 0.6f)
                    )
                is EpgPages.State.Error ->
                    Column(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.basic_error_message),
                            style = NovaTheme.typography.body.focused
                        )
                        Spacer(Modifier.height(16.dp))
                        Buttons.Secondary(
                            text = stringResource(R.string.basic_retry),
                            onClick = { actions.onRetry() }
                        )
                    }
                else -> Unit
            }
        }
    }

    // This is evaluated on every recomposition after the Scaffold. Any request other than None
    // launches a horizontal scroll and hands on onScrollTypeConsumed as its callback.
    when (val scrollType = state.scrollType) {
        is EpgViewModel.State.ScrollType.ByDuration -> {
            val hourWidthPx = with(LocalDensity.current) { epgLayoutState.hourWidth.value.toPx() }
            // The sign of the offset follows the duration. For example, 90 minutes is 1.5 hours,
            // and at 400 px per hour that gives an offset of 600 px.
            val offset = scrollType.duration.toDouble(DurationUnit.HOURS) * hourWidthPx
            epgLayoutState.LaunchHorizontalScrollingBy(offset, actions::onScrollTypeConsumed)
        }
        is EpgViewModel.State.ScrollType.ToTime -> {
            val hourWidthPx = with(LocalDensity.current) { epgLayoutState.hourWidth.value.toPx() }
            // When the target time is null, no scroll is launched and the consume callback is not
            // handed on.
            scrollType.time?.let { time ->
                // Distance from the time currently in the center to the target time
                val secondsFromCenter = time.toEpochSecond() - epgLayoutState.getDateInCenter().toEpochSecond()
                // For example, a target 1800 seconds after the centre time is 0.5 hours, which at
                // 400 px per hour gives 200 px. A target earlier than the centre gives a negative
                // offset.
                val offset = hourWidthPx *
                    secondsFromCenter.toDuration(DurationUnit.SECONDS).toDouble(DurationUnit.HOURS)
                epgLayoutState.LaunchHorizontalScrollingBy(offset, actions::onScrollTypeConsumed)
            }
        }
        EpgViewModel.State.ScrollType.None -> Unit
        else -> Unit
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LoadedState(
    epgLayoutState: EpgLayoutState,
    state: EpgPages.State.Loaded,
    ongoingState: EpgViewModel.State.OngoingState,
    visibleDate: DailyEpgProgram.AvailableDate?,
    scaffoldState: ScaffoldState,
    isRefreshing: Boolean,
    windowSizeClass: WindowSizeClass,
    actions: EpgActions,
) {
    val currentTime = ongoingState.currentTime
    // Any ongoing-program state other than Available becomes null here, so the program rows
    // receive no ongoing program.
    val ongoingProgram = ongoingState.ongoingProgram as? EpgViewModel.State.OngoingProgram.Available
    val timeInCenter = epgLayoutState.getDateInCenter()

    // The key is the local date, so the callback runs on first composition and again only when
    // scrolling crosses into another day, not on every change of the centre time.
    LaunchedEffect(timeInCenter.toLocalDate()) {
        actions.onTimeInCenterChange(timeInCenter)
    }

    if (state.refreshState is EpgPages.State.RefreshState.Failed) {
        val errorMessage = stringResource(R.string.basic_error_message)
        // The constant key starts the snackbar once while the Failed state stays in composition.
        // Leaving Failed and entering it again shows the snackbar again.
        LaunchedEffect(true) {
            scaffoldState.snackbarHostState.showSnackbar(errorMessage)
        }
    }

    Column {
        TimeBar(visibleDate, epgLayoutState, actions::onDateSelectorClick)
        Spacer(modifier = Modifier.height(12.dp))
        val pullRefreshState = rememberPullRefreshState(isRefreshing, actions::onRefreshPages)
        // clipToBounds stops the offset current-time line and the scrolled grid from drawing over
        // the time bar above.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
                .pullRefresh(pullRefreshState)
        ) {
            // When no current time is known, no line is drawn.
            currentTime?.let {
                CurrentTimeLine(epgLayoutState, it)
            }
            epgLayoutState.DateBounds(state.day.availableDates)
            // The sizes are recomputed only when the window size class changes, not on every
            // recomposition.
            val sizes = remember(windowSizeClass) { EpgSizes.from(windowSizeClass) }
            // When no current time is known, the grid is anchored at the device clock instead.
            EpgLayout(
                Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                currentTime ?: ZonedDateTime.now(),
                epgLayoutState,
            ) {
                state.channels.forEach { channel ->
                    addChannel(
                        channel,
                        { ChannelHeader(it, sizes, actions) },
                        { ChannelPrograms(it, ongoingProgram, currentTime, sizes, actions) },
                    )
                }
            }
            // zIndex 2 keeps the refresh indicator above the current-time line, which uses 1.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(2f),
            )
        }
    }
}

@Composable
private fun CurrentTimeLine(epgLayoutState: EpgLayoutState, currentTime: ZonedDateTime) {
    // The line is shown only when the current time falls inside the visible range, with both ends
    // included. Otherwise nothing is composed.
    val visibleTimeRange = epgLayoutState.getVisibleTimeRange()
    val hourWidthPx = with(LocalDensity.current) { epgLayoutState.hourWidth.value.toPx() }
    // Epoch second at the left edge of the scrolled viewport
    val startX =
        visibleTimeRange.visibleStart.toEpochSecond()
    val color = NovaTheme.colors.accent
    val end = visibleTimeRange.visibleEnd.toEpochSecond()
    val now = currentTime.toEpochSecond()
    if (startX.toLong() <= now && now <= end) {
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .offset {
                    // The offset is read at placement time, in hours from the left edge of the
                    // viewport. For example, 45 minutes after the visible start is 0.75 hours,
                    // which at 400 px per hour gives x = 300 px.
                    val hours = (currentTime.toEpochSecond() - visibleTimeRange.visibleStart.toEpochSecond()) / 3600f
                    IntOffset((epgLayoutState.hourWidth.value.toPx() * hours).toInt(), 0)
                }
                .zIndex(1f)
        ) {
            drawLine(
                color = color,
                start = Offset.Zero,
                end = Offset(x = 0f, y = size.height),
                strokeWidth = 3.dp.toPx()
            )
        }
    }
}

@Composable
private fun TimeBar(
    visibleDateText: DailyEpgProgram.AvailableDate?,
    epgLayoutState: EpgLayoutState,
    onDateSelectorClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The start scrim fades from opaque to transparent across the 64 dp strip at the left edge.
    val startScrim = Brush.horizontalGradient(
        0f to NovaTheme.colors.timeBar.scrim,
        1f to NovaTheme.colors.timeBar.scrimTransparent,
    )
    // The end scrim becomes fully opaque at 28 % of its 141 dp width, about 39 dp, so the area
    // under the date selector is solid.
    val endScrim = Brush.horizontalGradient(
        0f to NovaTheme.colors.timeBar.scrimTransparent,
        0.28f to NovaTheme.colors.timeBar.scrim,
    )

    Box(
        modifier = modifier
            .height(32.dp)
            .fillMaxWidth()
    ) {
        Canvas(
            modifier = Modifier
                .width(64.dp)
                .fillMaxHeight()
                .align(Alignment.CenterStart)
                .zIndex(1f)
        ) {
            drawRect(startScrim)
        }

        TimeBarLayout(
            epgLayoutState,
            Modifier
                .fillMaxHeight()
                .background(NovaTheme.colors.timeBar.background),
        ) { timebarItem ->
            Box(
                modifier = Modifier
                    .width(epgLayoutState.hourWidth.value / 2)
                    .timeBarLines(NovaTheme.colors.timeBar.lines),
                contentAlignment = Alignment.Center
            ) {
                // Each item is labelled with its start time in 24-hour hours and minutes.
                Text(
                    text = timebarItem.time.format(DateTimeFormatter.ofPattern("HH:mm")),
                    color = NovaTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = NovaTheme.typography.caption.regular,
                )
            }
        }

        Canvas(
            modifier = Modifier
                .width(141.dp)
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .zIndex(1f)
        ) {
            drawRect(endScrim)
        }

        // The order of modifiers matters here. The first end padding is an outer margin, the
        // background and click area cover the pill, and the inner padding spaces the content
        // inside it.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
                .zIndex(2f)
                .background(NovaTheme.colors.surfaces.raised, RoundedCornerShape(16.dp))
                .clickable { onDateSelectorClick() }
                .padding(start = 10.dp, end = 16.dp)
                .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When no date or label is available, the pill shows only the dropdown icon.
            visibleDateText?.label?.let {
                Text(
                    text = it,
                    style = NovaTheme.typography.heading.title,
                )
            }

            Spacer(modifier = Modifier.width(14.dp))

            Icon(
                painter = painterResource(R.drawable.ic_dropdown),
                contentDescription = null,
                modifier = Modifier.height(7.dp),
                tint = NovaTheme.colors.accent
            )
        }
    }
}

// Evenly spaced ticks along the top and bottom edges; the middle one is longer.
private fun Modifier.timeBarLines(
    color: Color,
): Modifier {
    // The ticks are drawn behind the item's content, so the centred time label stays on top of
    // them.
    return drawBehind {

        val shortLineHeight = 2.dp.toPx()
        val longLineHeight = 6.dp.toPx()
        val lineWidth = 2.dp.toPx()
        val itemCount = 15

        val h = size.height
        // The remaining width is split into 15 equal gaps. For example, at 100 px wide, the 15
        // lines of 2 px use 30 px, leaving 70 px, so each gap is about 4.67 px.
        val gap = (size.width - itemCount * lineWidth) / itemCount
        // Starting half a gap in leaves equal half-gap margins at both ends, so adjacent items
        // join with an even spacing.
        val startX = gap / 2f

        for (i in 0 until itemCount) {
            // For example, with a 4.67 px gap, tick 1 sits at 2 + 4.67 + 2.33 = 9 px.
            val x = i * lineWidth + i * gap + startX

            // Index 7 is the middle of the ticks 0 to 14, so the long tick sits under the centred
            // label.
            if (i == 7) {
                drawLine(
                    color = color,
                    start = Offset(x, 0f),
                    end = Offset(x, longLineHeight),
                    strokeWidth = lineWidth
                )

                drawLine(
                    color = color,
                    start = Offset(x, h),
                    end = Offset(x, h - longLineHeight),
                    strokeWidth = lineWidth
                )
            } else {
                drawLine(
                    color = color,
                    start = Offset(x, 0f),
                    end = Offset(x, shortLineHeight),
                    strokeWidth = lineWidth
                )

                drawLine(
                    color = color,
                    start = Offset(x, h),
                    end = Offset(x, h - shortLineHeight),
                    strokeWidth = lineWidth
                )
            }
        }
    }
}
