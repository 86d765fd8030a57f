/*
 * Draws the large variant of the program guide's cells: a channel header with a logo card over a
 * horizontal gradient, and a program cell with action buttons, a title and a start time. Both
 * methods read colors from NovaTheme and fall back to theme colors when an item supplies no color
 * string. Cell sizing, the clickable container and the content layout come from shared helpers
 * (cellBackground, ItemContainer, ItemContent, ItemButton), so this class only picks sizes, colors
 * and content.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.parseColor
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram

class LargeEpgItemsFactory : EpgCellRenderer {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Channel(channel: DailyEpgProgram.Channel, onClick: () -> Unit) {
        // The first color stays solid up to 61% of the width and only then blends into the second.
        // At the 323 dp channel width that is about 197 dp of solid color and 126 dp of blend.
        val gradient = Brush.horizontalGradient(
            0.61f to NovaTheme.colors.epg.gradientWorldFirst,
            1.0f to NovaTheme.colors.epg.gradientWorldSecond,
        )

        // A zIndex of 1, against the program cells' 0, draws the channel cell above them where
        // they overlap within a shared parent.
        Box(
            modifier = cellBackground(Modifier, ChannelWidth, gradient)
                .zIndex(1f),
        ) {
            // The 72 dp card plus 4 dp above and below gives an 80 dp row, the same height a
            // program cell reaches with its own padding, so the rows line up.
            Card(
                onClick = onClick,
                modifier = Modifier
                    .padding(start = 20.dp)
                    .padding(vertical = 4.dp)
                    .size(202.dp, 72.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = channel.backgroundColor?.let { parseColor(it) } ?: NovaTheme.colors.primary,
            ) {
                Image(
                    painter = rememberAsyncImagePainter(channel.logo),
                    contentDescription = null,
                    modifier = Modifier.padding(24.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }

    @Composable
    override fun Item(
        item: DailyEpgProgram.Item,
        isStreamed: Boolean,
        onClick: (() -> Unit)?
    ) {
        // Used only when the item is streamed. A streamed item with no current color gets
        // backgroundPrimary, and a non-streamed item always gets buttonPrimary.
        val timeColor = item.currentBackgroundColor?.let { parseColor(it) } ?: NovaTheme.colors.epg.backgroundPrimary
        ItemContainer(
            Modifier
                .padding(vertical = 4.dp, horizontal = 4.dp)
                .requiredHeight(72.dp)
                .zIndex(0f),
            if (!isStreamed) NovaTheme.colors.epg.buttonPrimary else timeColor,
            onClick
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The live button is not shown on large items
                item.buttons
                    .filter { it.type != DailyEpgProgram.Item.Button.ButtonType.LIVE }
                    .forEach { ItemButton(it) }
                // Declared after the buttons, so it is drawn over them in the Box.
                ItemContent(
                    { TimeText(item.startAtFormatted) },
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 24.dp),
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Long titles are cut to one line with an ellipsis, so the text never
                        // grows past the fixed 72 dp height.
                        Text(
                            text = item.title,
                            color = NovaTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = NovaTheme.typography.body.assistive
                        )
                        Spacer(Modifier.height(2.dp))
                        TimeText(item.startAtFormatted)
                    }
                }
            }
        }
    }

    @Composable
    private fun TimeText(
        text: String,
        modifier: Modifier = Modifier,
    ) {
        // Visible overflow lets a long time string draw past its bounds instead of being cut.
        Text(
            text = text,
            overflow = TextOverflow.Visible,
            color = NovaTheme.colors.textSecondary,
            maxLines = 1,
            style = NovaTheme.typography.body.assistive,
            modifier = modifier
        )
    }

    private companion object {
        /**
         * Width of each channel header cell, passed to cellBackground.
         */
        val ChannelWidth = 323.dp
    }
}
