/*
 * Draws the compact look of the EPG grid in Jetpack Compose, with one cell per channel and one per
 * programme. Channel puts the channel logo on a card over a gradient box, drawn at zIndex 1 so it
 * sits above programme cells, which use zIndex 0. Item picks its colours from the programme's own
 * value or the theme, then passes a modifier, that colour and the nullable click handler to
 * renderButtonsOrNothing. Inside that, it lays out the non-LIVE buttons and a slotLayout with two
 * variants: the start time alone, or the start time followed by the title. TimeText gives both
 * variants the same time style.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

class CompactEpgItemsFactory : EpgCellRenderer {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Channel(channel: DailyEpgProgram.Channel, onClick: () -> Unit) {
        // The first colour stays flat up to 61% of the width, then blends into the second colour
        // at the right edge.
        val background = Brush.horizontalGradient(
            0.61f to NovaTheme.colors.epg.gradientWorldFirst,
            1f to NovaTheme.colors.epg.gradientWorldSecond
        )

        // zIndex(1f) only orders this box against siblings in the same parent, where it draws
        // above programme cells at zIndex(0f).
        Box(
            modifier = Modifier
                .withShape(165.dp, background)
                .zIndex(1f)
        ) {
            // The card is 51 dp tall, the same height as a programme cell, so logos and programmes
            // line up in each row. When the channel has no background colour, the card uses the
            // theme's primary colour.
            Card(
                onClick = onClick,
                shape = RoundedCornerShape(8),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .padding(vertical = 2.dp)
                    .size(95.dp, 51.dp),
                backgroundColor = channel.backgroundColor?.let { parseColor(it) } ?: NovaTheme.colors.primary,
            ) {
                // Fit scales the logo down to the padded card area without cropping it.
                Image(
                    painter = rememberAsyncImagePainter(channel.logo),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

    @Composable
    override fun Item(item: DailyEpgProgram.Item, isStreamed: Boolean, onClick: (() -> Unit)?) {
        // This is null when the programme carries no current background colour.
        val bgPrimary = item.currentBackgroundColor?.let { parseColor(it) }

        val top = bgPrimary
            ?: NovaTheme.colors.epg.backgroundPrimary

        val viewModifier = Modifier
            .padding(horizontal = 2.dp, vertical = 2.dp)
            .height(51.dp)
            .zIndex(0f)

        // For example, a cell that is not streamed gets buttonPrimary, while a streamed cell keeps
        // top, which is the programme's own colour or else backgroundPrimary.
        val bgSecondary = if (!isStreamed) {
            NovaTheme.colors.epg.buttonPrimary
        } else {
            top
        }

        // onClick may be null and is passed on unchanged together with the modifier and the chosen
        // colour.
        renderButtonsOrNothing(viewModifier, bgSecondary, onClick) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Live buttons are not shown in the compact cell
                item.buttons
                    .filter { it.type != DailyEpgProgram.Item.Button.ButtonType.LIVE }
                    .forEach {
                        // The receiver passed here is the enclosing BoxScope, so each button is
                        // placed inside this Box.
                        renderButton(this, it)
                    }

                // Both variants start with the same start time, and only the end variant adds the
                // title.
                slotLayout(
                    startContent = { TimeText(item.startAtFormatted) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 12.dp),
                    endContent = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TimeText(item.startAtFormatted)

                            Spacer(Modifier.width(6.dp))

                            // The title is limited to one line and ends in an ellipsis, so a long
                            // title is shortened while the time before it stays whole.
                            Text(
                                text = item.title,
                                style = NovaTheme.typography.label.bold,
                                color = NovaTheme.colors.textSecondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Overflow is Visible, so the time is never shortened with an ellipsis. It uses textPrimary,
     * unlike the title's textSecondary.
     */
    @Composable
    private fun TimeText(text: String, modifier: Modifier = Modifier) {
        Text(
            text = text,
            modifier = modifier,
            style = NovaTheme.typography.label.bold,
            color = NovaTheme.colors.textPrimary,
            overflow = TextOverflow.Visible,
            maxLines = 1
        )
    }
}
