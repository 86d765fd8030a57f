/*
 * Draws a fixed-size circular counter: a "current/max" label centred over a thin full ring, with a
 * thicker arc that fills clockwise from the top in proportion to progress. Circular builds the box
 * and the label. ProgressIndicator creates the two strokes and draws both shapes on a Canvas, and
 * the private drawArc extension insets the arc so the thick stroke fits inside the canvas. The
 * ring's radius uses the same half-width inset, so the thin ring runs along the centre line of the
 * thick arc.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.annotation.FloatRange
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object ProgressBars {

    /**
     * Compose measures angles clockwise from three o'clock, so 270 degrees places the arc's start
     * at twelve o'clock.
     */
    private const val ProgressStartAngle = 270f
    private const val FullCircleSize = 360f

    @Composable
    fun Circular(
        currentValue: Int,
        maxValue: Int,
        modifier: Modifier = Modifier,
        @FloatRange(from = 0.0, to = 1.0) progress: Float = currentValue.toFloat() / maxValue,
        progressBackgroundColor: Color = NovaTheme.colors.progressBackground,
        progressIndicatorColor: Color = NovaTheme.colors.progressIndicator,
    ) {
        // Box draws its children in order, so the ring paints after the label; the label stays
        // visible because the ring's centre is empty.
        Box(
            modifier = modifier.size(107.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "$currentValue/$maxValue",
                color = NovaTheme.colors.text,
                style = NovaTheme.typography.body.textStyle
            )
            ProgressIndicator(
                progress = progress,
                progressBackgroundColor = progressBackgroundColor,
                progressIndicatorColor = progressIndicatorColor
            )
        }
    }

    @Composable
    private fun ProgressIndicator(
        progress: Float,
        progressBackgroundColor: Color,
        progressIndicatorColor: Color
    ) {
        val localDensity = LocalDensity.current

        // Both strokes are built once and kept across recompositions, with dp converted to pixels
        // using the density read at first composition.
        val stroke = remember {
            with(localDensity) {
                Stroke(width = 1.dp.toPx(), cap = StrokeCap.Butt, join = StrokeJoin.Miter)
            }
        }

        val progressStroke = remember {
            with(localDensity) {
                Stroke(width = 9.dp.toPx(), cap = StrokeCap.Butt, join = StrokeJoin.Miter)
            }
        }

        Canvas(
            modifier = Modifier
                .progressSemantics(progress)
                .fillMaxSize()
        ) {
            // Example: progress 0.25 gives a 90 degree sweep, running from twelve to three
            // o'clock.
            val sweep = progress * FullCircleSize
            val diameterOffset = progressStroke.width / 2
            // On the 107dp box with the 9dp arc stroke, the radius is 53.5 - 4.5 = 49dp, which
            // matches the centre line of the arc drawn below.
            val radius = size.minDimension / 2.0f - diameterOffset

            drawCircle(
                color = progressBackgroundColor,
                radius = radius,
                style = stroke,
            )
            drawArc(
                startAngle = ProgressStartAngle,
                sweep = sweep,
                color = progressIndicatorColor,
                stroke = progressStroke
            )
        }
    }

    // Insets the arc by half the stroke width so the stroke stays inside the canvas.
    private fun DrawScope.drawArc(startAngle: Float, sweep: Float, color: Color, stroke: Stroke) {
        val strokeWidth = stroke.width
        val diameterOffset = strokeWidth / 2
        // Example: a 107dp canvas minus the 9dp stroke gives a 98dp square, which the topLeft
        // offset centres on both axes.
        val arcDimen = size.minDimension - 2 * diameterOffset

        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset((size.width - arcDimen) / 2, (size.height - arcDimen) / 2),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    }
}
