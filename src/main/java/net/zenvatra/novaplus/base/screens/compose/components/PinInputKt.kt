/*
 * Renders a fixed-length PIN entry: a hidden text field takes the keystrokes and a row of cells
 * shows one dot per entered character. PinInput owns focus and passes every edit up through
 * onPinChange, and the field shows only the pin it is given, so the caller must store the new
 * value and pass it back. Each PinCell works out its look from the pin length and the error flag,
 * and draws an Indicator bar along its bottom edge. onPinEnter fires once the text reaches
 * pinLength.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import kotlin.time.Duration.Companion.milliseconds

@Composable
private fun Indicator(isSelected: Boolean, modifier: Modifier = Modifier) {
    // Picks primary when the flag is true and secondary otherwise; PinCell passes its error state
    // here, so the bar colour shows the error, not the cursor.
    val color = if (isSelected) NovaTheme.colors.primary else NovaTheme.colors.secondary
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(color)
    )
}

@Composable
private fun PinCell(code: String?, isSelected: Boolean, isError: Boolean) {
    // Animates the background between the two theme colours when the cell gains or loses the
    // cursor, rather than switching at once.
    val backgroundColor by animateColorAsState(
        if (isSelected) {
            NovaTheme.colors.selectedBackground
        } else {
            NovaTheme.colors.background
        }
    )
    Box(
        modifier = Modifier
            .size(50.dp, 60.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Any non-null character shows the same dot, so the digits themselves never appear on
        // screen.
        code?.let {
            Text(
                text = "●",
                style = NovaTheme.typography.heading.medium
            )
        }
        // The bar is visible under every cell while in error, otherwise only under the cursor
        // cell.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            visible = isError || isSelected,
            enter = expandIn(),
            exit = shrinkOut(),
        ) {
            Indicator(isSelected = isError)
        }
    }
}

@Composable
fun PinInput(
    pin: String,
    isBadPin: Boolean,
    onPinChange: (String) -> Unit,
    onPinEnter: () -> Unit,
    modifier: Modifier = Modifier,
    pinLength: Int = 4
) {
    // Remembered so the same requester survives recomposition; the tap handler and the launched
    // effect both use it to focus the hidden field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }

    // A tap anywhere in the box refocuses the hidden field, which brings the keyboard back;
    // indication is null, so no ripple is drawn.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                focusRequester.requestFocus()
            },
        contentAlignment = Alignment.Center
    ) {
        // Invisible text field that receives the keyboard input; the cells below display it
        BasicTextField(
            value = pin,
            onValueChange = {
                onPinChange(it)
                if (it.length == pinLength) {
                    // Fires only when the length equals pinLength exactly. With pinLength 4,
                    // typing from "123" to "1234" fires it; a paste that jumps to five characters
                    // does not.
                    onPinEnter()
                    // Clearing focus after completion takes focus off the hidden field, so further
                    // keystrokes stop reaching it until the box is tapped again.
                    focusManager.clearFocus()
                }
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .alpha(0f)
                .size(1.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
        ) {
            // The cursor cell is the one at index pin.length. For "12" with length 4 that is cell
            // 2; for a full pin no cell matches, so none is highlighted.
            repeat(pinLength) { index ->
                PinCell(
                    code = pin.getOrNull(index)?.toString(),
                    isSelected = index == pin.length,
                    isError = isBadPin
                )
            }
        }
    }
    // The Unit key makes this run once when PinInput enters composition, not on each
    // recomposition; focus is requested 200 ms later.
    LaunchedEffect(Unit) {
        delay(200.milliseconds)
        focusRequester.requestFocus()
    }
}

@Composable
@Preview
private fun PinInputPreview() {
    NovaTheme {
        // With a full pin and isBadPin true, all four cells show a dot, none has the cursor, and
        // each shows the error bar.
        PinInput(
            pin = "1234",
            isBadPin = true,
            onPinChange = {},
            onPinEnter = {}
        )
    }
}
