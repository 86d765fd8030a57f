package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import org.threeten.bp.ZonedDateTime

/**
 * Where the TV guide's grid stands. Its x axis is time: x = 0 is [anchorDate], an hour is
 * [hourWidth] wide; its y axis is the channels' rows.
 */
@Stable
class EpgLayoutState {
    val hourWidth: State<Dp> = mutableStateOf(300.dp)
    val anchorDate: State<ZonedDateTime> = mutableStateOf(ZonedDateTime.now())

    /** The width of the channel column and the height of a row, as last measured. */
    val channelSize = mutableStateOf(0.dp)
    val rowHeight = mutableStateOf(0f)

    val viewportConstraints = mutableStateOf(Constraints.fixed(0, 0))
    val viewportSize = mutableStateOf(IntSize.Zero)

    private val offset = mutableStateOf(Offset.Zero)

    /** The left edge of the view on the x axis, and how far the rows are scrolled. */
    val scrollOffset: State<Offset> get() = offset

    private var horizontalBounds: ClosedFloatingPointRange<Float>? = null
    internal var maxVerticalScroll = 0f

    /** How far the left edge may go on the x axis. */
    fun setBounds(lowerBound: Float, upperBound: Float) {
        horizontalBounds = lowerBound..maxOf(lowerBound, upperBound)
    }

    /** Moves the grid with a finger that moved by [delta]; returns the part of it that the grid took. */
    fun scrollBy(delta: Offset): Offset {
        val old = offset.value
        val x = (old.x - delta.x).let { x -> horizontalBounds?.let(x::coerceIn) ?: x }
        offset.value = Offset(x, (old.y - delta.y).coerceIn(0f, maxVerticalScroll))
        return old - offset.value
    }

    /** Moves the view [distancePx] later in time, once the grid has been laid out. */
    suspend fun scrollBy(distancePx: Double) {
        snapshotFlow { viewportSize.value.width }.first { it > 0 }
        scrollBy(Offset(-distancePx.toFloat(), 0f))
    }
}

data class EpgLayoutMetrics(val visibleStart: ZonedDateTime, val visibleEnd: ZonedDateTime)

data class TimeBarItem(val time: ZonedDateTime)

interface EpgLayoutScope {
    fun addChannel(
        channelProgram: DailyEpgProgram.ChannelProgram,
        channelContent: @Composable (DailyEpgProgram.Channel) -> Unit,
        itemContent: @Composable (DailyEpgProgram.Item) -> Unit,
    )

    /** A programme as the grid finds it by time. */
    interface Item {
        val item: DailyEpgProgram.Item
    }

    data class ProgramEntry(override val item: DailyEpgProgram.Item, val content: @Composable (DailyEpgProgram.Item) -> Unit) : Item

    data class ChannelEntry(
        val channel: DailyEpgProgram.Channel,
        val channelContent: @Composable (DailyEpgProgram.Channel) -> Unit,
        val programs: List<ProgramEntry>,
    )
}

data class EpgColumnItems(
    val items: List<EpgLayoutScope.ChannelEntry>,
    val content: @Composable (EpgLayoutScope.ChannelEntry) -> Unit,
)

/** A programme's measured cell and its start on the x axis. */
class ChannelLayoutItem(val placeable: Placeable, val x: Int)

/** Places the cell where the scroll puts it; one wholly under the channel column is left out. */
fun placeChannelItem(scope: Placeable.PlacementScope, item: ChannelLayoutItem, state: EpgLayoutState, channelSizePx: Int) = with(scope) {
    val x = item.x - state.scrollOffset.value.x.roundToInt()
    if (x + item.placeable.width > channelSizePx) item.placeable.place(x, 0)
}

/**
 * The grid of the channels' programmes by time, panned in both directions with a finger; it opens
 * with [now] in the middle. The drags and flings go through nested scrolling first.
 */
@Composable
fun EpgLayout(modifier: Modifier, now: ZonedDateTime, state: EpgLayoutState, content: EpgLayoutScope.() -> Unit) {
    val channels = EpgLayoutScopeImpl().apply(content).items
    val itemProvider = rememberEpgColumnItemProvider(EpgColumnItems(channels) { ChannelRow(it, state) })
    val dispatcher = remember { NestedScrollDispatcher() }
    val flingBehavior = rememberFlingBehavior(state, dispatcher)
    val coroutineScope = rememberCoroutineScope()
    val pxInHour = with(LocalDensity.current) { state.hourWidth.value.toPx() }

    LaunchedEffect(state) {
        val width = snapshotFlow { state.viewportSize.value.width }.first { it > 0 }
        val nowX = (now.toEpochSecond() - state.anchorDate.value.toEpochSecond()) / 3600.0 * pxInHour
        state.scrollBy(nowX - state.scrollOffset.value.x - width / 2.0)
    }

    val dragHandler = remember(state) {
        var fling: Job? = null
        PannableDragHandler(
            VelocityTracker(),
            onDragStart = { fling?.cancel() },
            onDragEnd = { velocity -> fling = coroutineScope.launch { flingBehavior.performFling(velocity) } },
            onDrag = { delta ->
                val available = delta - dispatcher.dispatchPreScroll(delta, NestedScrollSource.UserInput)
                val consumed = state.scrollBy(available)
                dispatcher.dispatchPostScroll(consumed, available - consumed, NestedScrollSource.UserInput)
            },
        )
    }

    LazyLayout(
        { itemProvider },
        modifier
            .nestedScroll(remember { object : NestedScrollConnection {} }, dispatcher)
            .clipToBounds()
            .pointerInput(dragHandler) { awaitEachGesture { with(dragHandler) { invoke() } } },
    ) { constraints ->
        state.viewportConstraints.value = constraints
        state.viewportSize.value = IntSize(constraints.maxWidth, constraints.maxHeight)
        val count = itemProvider.itemCount
        val rowConstraints = Constraints.fixedWidth(constraints.maxWidth)
        val rowHeight = if (count > 0) measure(0, rowConstraints).maxOf { it.height }.toFloat() else 0f
        state.rowHeight.value = rowHeight
        state.maxVerticalScroll = maxOf(0f, count * rowHeight - constraints.maxHeight)
        val scrollY = state.scrollOffset.value.y
        val first = if (rowHeight > 0) (scrollY / rowHeight).toInt() else 0
        val last = if (rowHeight > 0) minOf(count - 1, ((scrollY + constraints.maxHeight) / rowHeight).toInt()) else count - 1
        val rows = (first..last).map { measure(it, rowConstraints).first() }
        layout(constraints.maxWidth, constraints.maxHeight, placementBlock = EpgRowPlacer(rows, first, state))
    }
}

/** A channel's row: its header at the start, over the programmes in view. */
@Composable
private fun ChannelRow(channel: EpgLayoutScope.ChannelEntry, state: EpgLayoutState) {
    val itemProvider = rememberChannelEpgItemProvider(channel)
    LazyLayout({ itemProvider }) { constraints ->
        val header = measure(0, Constraints()).first()
        state.channelSize.value = header.width.toDp()
        val pxInHour = state.hourWidth.value.toPx()
        val anchor = state.anchorDate.value
        fun x(time: ZonedDateTime) = ((time.toEpochSecond() - anchor.toEpochSecond()) / 3600f * pxInHour).roundToInt()
        val scrollX = state.scrollOffset.value.x
        val viewEnd = scrollX + constraints.maxWidth
        val items = mutableListOf<ChannelLayoutItem>()
        var index = maxOf(1, itemProvider.findIndexOfDate(anchor.plusSeconds((scrollX / pxInHour * 3600).toLong())))
        while (index < itemProvider.itemCount) {
            val program = itemProvider.getProgramItem(index)!!
            val start = x(program.startAt)
            if (start >= viewEnd) break
            val cell = Constraints.fixed(maxOf(0, x(program.endAt) - start), header.height)
            items += ChannelLayoutItem(measure(index, cell).first(), start)
            index++
        }
        layout(constraints.maxWidth, header.height, placementBlock = ChannelItemsLayout(items, header, state, this))
    }
}
