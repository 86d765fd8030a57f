/*
 * Two Modifier extensions for Compose screens: a click handler with a themed, unbounded ripple,
 * and a fade mask on the top and bottom edges of scrolling content. The fade draws the content
 * into an offscreen layer, then multiplies its alpha with DstIn gradients placed from the
 * ScrollState offset.
 */
package net.zenvatra.novaplus.base.screens.compose.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

fun Modifier.clickableBorderless(
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) = composed {
    // composed is needed so remember can keep one fallback MutableInteractionSource per call site
    // across recompositions; the ripple is unbounded, so it can spread past the element's bounds
    // up to an 18dp radius.
    clickable(
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = 18.dp, color = NovaTheme.colors.ripple),
        onClick = onClick,
    )
}

fun Modifier.fadingEdge(
    scrollState: ScrollState,
    topEdgeHeight: Dp = 32.dp,
    bottomEdgeHeight: Dp = 32.dp,
) = this
    // Offscreen compositing so the DstIn gradients mask only this layer's content
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()

        // The gradients are placed at y = scrollState.value, treating this layer as the full
        // scrolled content whose visible top sits at the offset; clamping to the offset gives no
        // fade at scroll 0, and with value 10px and a 64px edge the fade spans 10 to 20.
        val topEdgeHeightPx = min(topEdgeHeight.toPx(), scrollState.value.toFloat())
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Transparent, Color.Black),
                startY = scrollState.value.toFloat(),
                endY = scrollState.value.toFloat() + topEdgeHeightPx,
            ),
            blendMode = BlendMode.DstIn,
            topLeft = Offset(0f, scrollState.value.toFloat()),
            size = Size(width = size.width, height = topEdgeHeightPx),
        )

        // This is the visible bottom: height 1000, maxValue 400, value 100 gives 700; the fade
        // height is min(64, 300) = 64, so it spans 636 to 700.
        val bottomEdgeStartPx = (size.height - scrollState.maxValue + scrollState.value)
        val bottomEdgeHeightPx = min(bottomEdgeHeight.toPx(), (scrollState.maxValue - scrollState.value).toFloat())

        // At the end of the scroll maxValue minus value is 0, so the bottom fade is skipped.
        if (bottomEdgeHeightPx != 0f) {
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Black, Color.Transparent),
                    startY = bottomEdgeStartPx - bottomEdgeHeightPx,
                    endY = bottomEdgeStartPx,
                ),
                blendMode = BlendMode.DstIn,
                topLeft = Offset(0f, bottomEdgeStartPx - bottomEdgeHeightPx),
                size = Size(width = size.width, height = bottomEdgeHeightPx),
            )
        }
    }
