package net.zenvatra.novaplus.base.screens.compose.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A thin bar at the end edge that shows where the visible part lies in content that scrolls
 * vertically with [state]; it goes after verticalScroll(state). Nothing is drawn when all fits.
 */
fun Modifier.scrollbar(state: ScrollState, color: Color = Color.White.copy(alpha = 0.4f)): Modifier =
    drawWithContent {
        drawContent()
        if (state.maxValue in 1 until Int.MAX_VALUE) {
            val total = size.height
            val viewport = total - state.maxValue
            val width = 2.dp.toPx()
            drawRect(
                color,
                topLeft = Offset(size.width - width, state.value + state.value * viewport / total),
                size = Size(width, viewport * viewport / total),
            )
        }
    }
