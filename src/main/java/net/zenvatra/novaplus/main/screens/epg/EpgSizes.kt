/*
 * Holds the composable pieces that draw the TV guide's cells: EpgSizes picks a cell renderer by
 * window width, and the header and row functions hand a channel or programme to row content built
 * on that renderer. A programme cell is a clipped, coloured box that takes taps only when it has a
 * handler, and its buttons are labels aligned to a corner. slotLayout chooses between two contents
 * by whether the end one fits the width. Several internal functions only forward to another with
 * the same arguments.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.parseColor
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram.Item.Button.ButtonPosition
import org.threeten.bp.ZonedDateTime

/** Draws the channel and programme cells of the TV guide. */
interface EpgCellRenderer {
    /**
     * A channel always gets a click handler, while an Item's onClick may be null.
     */
    @Composable
    fun Channel(channel: DailyEpgProgram.Channel, onClick: () -> Unit)

    /** [isStreamed]: the programme is on air now. */
    @Composable
    fun Item(item: DailyEpgProgram.Item, isStreamed: Boolean, onClick: (() -> Unit)?)
}

/** The cells for the window's width: compact ones on a phone, large ones on wider windows. */
class EpgSizes(val cellRenderer: EpgCellRenderer) {
    companion object {
        /**
         * Only the Compact width class gets compact cells; Medium and Expanded both get large
         * ones.
         */
        fun from(windowSizeClass: WindowSizeClass) = EpgSizes(
            if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) CompactEpgItemsFactory() else LargeEpgItemsFactory()
        )
    }
}

/**
 * Builds row content from the sizes' renderer and the actions, and draws the channel's row through
 * it.
 */
@Composable
fun ChannelHeader(channel: DailyEpgProgram.Channel, sizes: EpgSizes, actions: EpgActions) =
    ChannelRowContent(sizes.cellRenderer, actions, 0).ChannelRow(channel)

/**
 * ongoingProgram and currentTime may be null and go on unchanged to ItemRowContent.
 */
@Composable
fun ChannelPrograms(
    item: DailyEpgProgram.Item,
    ongoingProgram: EpgViewModel.State.OngoingProgram.Available?,
    currentTime: ZonedDateTime?,
    sizes: EpgSizes,
    actions: EpgActions,
) = ItemRowContent(ongoingProgram, currentTime, sizes.cellRenderer, actions).ItemRow(item)

/**
 * The width is fixed first, so the brush fills exactly that width.
 */
internal fun Modifier.withShape(width: Dp, brush: Brush) = width(width).background(brush)

internal fun cellBackground(modifier: Modifier, width: Dp, brush: Brush) = modifier.withShape(width, brush)

/** A programme's cell in [color], tappable when there is [onClick]. */
@Composable
internal fun renderButtonsOrNothing(modifier: Modifier, color: Color, onClick: (() -> Unit)?, content: @Composable () -> Unit) =
    Box(
        modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.CenterStart,
    ) { content() }

/**
 * Same as renderButtonsOrNothing: the content sits at the start, centred vertically.
 */
@Composable
internal fun ItemContainer(modifier: Modifier, color: Color, onClick: (() -> Unit)?, content: @Composable () -> Unit) =
    renderButtonsOrNothing(modifier, color, onClick, content)

/** A programme button's label, in the corner of the cell that the button names. */
@Composable
internal fun renderButton(scope: BoxScope, button: DailyEpgProgram.Item.Button) = with(scope) {
    // Both colours are parsed from the button's strings; the label keeps to one caption line, and
    // the 4 dp side padding sits inside its 2 dp rounded background.
    Text(
        text = button.label,
        modifier = Modifier
            .align(
                when (button.position) {
                    // The when has no else and covers every position, so adding a ButtonPosition
                    // stops compilation until it is mapped here.
                    ButtonPosition.TOP_LEFT -> Alignment.TopStart
                    ButtonPosition.TOP_RIGHT -> Alignment.TopEnd
                    ButtonPosition.BOTTOM_RIGHT -> Alignment.BottomEnd
                    ButtonPosition.BOTTOM_LEFT -> Alignment.BottomStart
                }
            )
            .background(parseColor(button.labelBackgroundColor), RoundedCornerShape(2.dp))
            .padding(horizontal = 4.dp),
        color = parseColor(button.fontColor),
        style = NovaTheme.typography.caption.regular,
        maxLines = 1,
    )
}

/**
 * Passes this box as the scope, so the label aligns within the enclosing cell.
 */
@Composable
internal fun BoxScope.ItemButton(button: DailyEpgProgram.Item.Button) = renderButton(this, button)

/** [endContent] where it fits in the width, else [startContent]. */
@Composable
internal fun slotLayout(startContent: @Composable () -> Unit, modifier: Modifier, endContent: @Composable () -> Unit) =
    SubcomposeLayout(modifier) { constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // Measured with unlimited width to learn the end content's natural width; the minimums are
        // dropped so that parts may be smaller than the slot.
        val end = subcompose(true, endContent).map { it.measure(loose.copy(maxWidth = Constraints.Infinity)) }
        // Example: with maxWidth 200 px, an end part 180 px wide is shown, while one 240 px wide
        // gives way to the start content measured within 200 px; an empty end content passes,
        // since all is true on an empty list.
        val shown = if (end.all { it.width <= constraints.maxWidth }) end else subcompose(false, startContent).map { it.measure(loose) }
        // Takes the full max width and the height of the tallest part shown, or 0 when nothing is
        // shown.
        layout(constraints.maxWidth, shown.maxOfOrNull { it.height } ?: 0) {
            // Every part shown is placed at the top left, one over the other.
            shown.forEach { it.place(0, 0) }
        }
    }

@Composable
internal fun ItemContent(startContent: @Composable () -> Unit, modifier: Modifier, endContent: @Composable () -> Unit) =
    slotLayout(startContent, modifier, endContent)
