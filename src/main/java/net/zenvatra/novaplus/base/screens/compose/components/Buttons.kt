/*
 * Defines the app's shared Compose button styles as one object of composable functions. Primary
 * draws its own gradient-filled row, instead of using a Material button, so it can fade, show a
 * progress spinner or take a solid colour. PrimaryLarge forwards to Primary at a fixed size. The
 * other buttons wrap Material TextButton or OutlinedButton with fixed shapes, borders and heights.
 * Colours come from NovaTheme, and from MaterialTheme for the error colour.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object Buttons {

    /**
     * Multiplier for the alpha of faded colours in disabled buttons. For example, a fully opaque
     * content colour is drawn at alpha 0.5 when disabled.
     */
    private const val ALPHA_DISABLED = 0.5f

    // Backgrounds ////////////////////////////////////////////////////////////

    @Composable
    fun getPrimaryButtonBackground(alpha: Float = 1.0f): Brush {
        // Both gradient ends get the same alpha, so the whole background fades evenly; an alpha of
        // 0.5 turns two opaque theme colours into two half-transparent ones.
        val start = NovaTheme.colors.primaryGradient.start.copy(alpha = alpha)
        val end = NovaTheme.colors.primaryGradient.end.copy(alpha = alpha)
        return Brush.horizontalGradient(
            colorStops = arrayOf(
                0f to start,
                1f to end
            )
        )
    }

    /**
     * Returns the same left-to-right gradient as the overload above, but keeps the theme colours'
     * own alpha.
     */
    @Composable
    fun getPrimaryButtonBackground(): Brush {
        val start = NovaTheme.colors.primaryGradient.start
        val end = NovaTheme.colors.primaryGradient.end
        return Brush.horizontalGradient(
            colorStops = arrayOf(
                0f to start,
                1f to end
            )
        )
    }

    // Publics //////////////////////////////////////////////////////////////////////////////////////

    @Composable
    fun DangerousTextButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        // Shown in the theme's error colour, with a minimum height of 56dp, which matches the
        // other full-size buttons here. When disabled, the text is drawn at half alpha.
        TextButton(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minHeight = 56.dp),
            enabled = enabled,
            content = {
                val color = MaterialTheme.colors.error
                Text(
                    text = text,
                    color = if (enabled) color else color.copy(alpha = ALPHA_DISABLED)
                )
            }
        )
    }

    /**
     * Builds the button from a Row with a background, a click handler and padding, rather than
     * from a Material Button, so the background can be a Brush. Its minimum size and padding are
     * still taken from ButtonDefaults, so it lines up with Material buttons.
     */
    @Composable
    fun Primary(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isProgress: Boolean = false,
        iconPainter: Painter? = null,
        backgroundColor: Color? = null,
        contentColor: Color = NovaTheme.colors.onPrimary
    ) {
        // Only the default gradient uses this alpha. A caller-supplied backgroundColor keeps full
        // strength even when the button is disabled.
        val alpha = if (enabled) 1.0f else ALPHA_DISABLED
        // A two-stop gradient of one colour paints a solid fill, so both branches give a Brush for
        // the same background call.
        val background = backgroundColor?.let {
            Brush.horizontalGradient(listOf(it, it))
        } ?: getPrimaryButtonBackground(alpha)

        val shape = RoundedCornerShape(8.dp)
        // Clicks are ignored both when disabled and while isProgress is true. A button in progress
        // keeps its normal colours, though, because fading depends only on enabled. The handler is
        // remembered per onClick, so it changes only when the caller passes a new lambda.
        Row(
            modifier = modifier
                .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
                .background(brush = background, shape = shape)
                .clickable(enabled = enabled && !isProgress, onClick = remember(onClick) { { onClick() } })
                .padding(ButtonDefaults.ContentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon, the spinner and the text all share this colour, so a disabled button fades
            // its content together.
            val color = if (enabled) contentColor else contentColor.copy(alpha = ALPHA_DISABLED)
            // The icon and its 12dp gap stay in place during progress and sit to the left of the
            // spinner.
            if (iconPainter != null) {
                Icon(painter = iconPainter, contentDescription = null, tint = color)
                Spacer(modifier = Modifier.width(12.dp))
            }
            // The spinner takes the place of the label, so the text is hidden while progress is
            // shown.
            if (isProgress) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = color)
            } else {
                Text(text = text, color = color, style = NovaTheme.typography.button.primary)
            }
        }
    }

    /**
     * Same options as Primary, plus a fixed height of 56dp and the full available width.
     */
    @Composable
    fun PrimaryLarge(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        isProgress: Boolean = false,
        iconPainter: Painter? = null,
        backgroundColor: Color? = null,
        contentColor: Color = NovaTheme.colors.onPrimary
    ) {
        // The size modifiers are added after the caller's own modifier, and Primary's minimum size
        // is added after both.
        Primary(
            text = text,
            onClick = onClick,
            modifier = modifier.height(56.dp).fillMaxWidth(),
            enabled = enabled,
            isProgress = isProgress,
            iconPainter = iconPainter,
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }

    /**
     * A plain Material text button in the theme's default text style.
     */
    @Composable
    fun Secondary(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                Text(text = text)
            }
        )
    }

    /**
     * Draws the same TextButton as Secondary, with no extra size or style applied.
     */
    @Composable
    fun SecondarySmall(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                Text(text = text)
            }
        )
    }

    /**
     * The icon is always required here and sits directly before the text, with no spacer between
     * them.
     */
    @Composable
    fun SecondaryWithIcon(
        text: String,
        onClick: () -> Unit,
        iconPainter: Painter,
        modifier: Modifier = Modifier
    ) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            content = {
                Icon(painter = iconPainter, contentDescription = null)
                Text(text = text)
            }
        )
    }

    /**
     * Has the same outlined styling as Tertiary, with a leading image that has no content
     * description.
     */
    @Composable
    fun Social(
        text: String,
        imgPainter: Painter,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The transparent background lets the screen show through, so only the 2dp outline marks
        // the button. The minimum height of 56dp and full width match PrimaryLarge.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.heightIn(min = 56.dp).fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(2.dp, NovaTheme.colors.outline),
            content = {
                Image(painter = imgPainter, contentDescription = null)
                Text(text = text)
            }
        )
    }

    /**
     * A full-width outlined button with text only, at a minimum height of 56dp.
     */
    @Composable
    fun Tertiary(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.heightIn(min = 56.dp).fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(2.dp, NovaTheme.colors.outline),
            content = {
                Text(text = text)
            }
        )
    }
}
