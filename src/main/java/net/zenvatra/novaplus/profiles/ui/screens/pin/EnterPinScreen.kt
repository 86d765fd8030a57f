/*
 * Renders a PIN entry screen: a scaffold with a back-navigating top bar hosts a title, the PIN
 * cells, an animated error message and an optional recovery button, all driven by EnterPinState
 * and routed to PinScreenActions. PinInput keeps the real text in an invisible BasicTextField and
 * draws one PinCell per position from the same pin string, so the cells only mirror the field's
 * value. Each keystroke goes up through onPinChange, and the caller must pass the new pin back in
 * for the field and cells to change. When the typed text reaches PIN_LENGTH, onPinEnter fires
 * right after onPinChange. Focus is requested 200 ms after PinInput enters composition and again
 * whenever it is tapped.
 */
package net.zenvatra.novaplus.profiles.ui.screens.pin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.profiles.ui.R

/**
 * Sets both the number of cells drawn and the text length at which onPinEnter fires.
 */
private const val PIN_LENGTH = 4

/**
 * Экран ввода пинкода.
 * Кнопки восстановления пина может не быть.
 */
@Composable
private fun Content(state: EnterPinState, actions: PinScreenActions) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.enter_pin_title),
            style = NovaTheme.typography.heading.medium,
        )
        Spacer(modifier = Modifier.height(32.dp))
        PinInput(
            pin = state.pin,
            isBadPin = state.isBadPin,
            onPinChange = actions::submitPin,
            onPinEnter = actions::clearPin,
        )
        // The fixed 56.dp height keeps the recovery button in place while the error text fades in
        // and out inside this box.
        ErrorBox(isBadPin = state.isBadPin, modifier = Modifier.height(56.dp))
        val forgotPinText = state.forgotPinText
        // A null forgotPinText hides the button entirely rather than showing an empty one.
        if (forgotPinText != null) {
            Buttons.SecondarySmall(
                text = forgotPinText,
                onClick = actions::onForgotPinClick,
            )
        }
    }
}

@Composable
fun EnterPinScreen(state: EnterPinState, actions: PinScreenActions) {
    // Vertical bias -0.3 places the content 30% of the way from the centre (0) toward the top edge
    // (-1) of the area left below the top bar.
    Scaffold(
        topBar = { AppBars.Top(onNavigateBack = actions::dismiss) },
        backgroundColor = NovaTheme.colors.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = BiasAlignment(0f, -0.3f),
        ) {
            Content(state, actions)
        }
    }
}

@Composable
private fun ErrorBox(
    isBadPin: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Only the text animates; the surrounding box keeps whatever size the caller's modifier
        // gives it.
        AnimatedVisibility(
            visible = isBadPin,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(
                text = stringResource(R.string.pin_code_wrong),
                style = NovaTheme.typography.caption.error,
            )
        }
    }
}

@Composable
private fun Indicator(isError: Boolean, modifier: Modifier = Modifier) {
    // The error colour wins over the accent, so a bad PIN turns every visible bar red at once.
    val indicatorColor = if (isError) NovaTheme.colors.error else NovaTheme.colors.accent
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(indicatorColor),
    )
}

@Composable
private fun PinCell(code: String?, isSelected: Boolean, isError: Boolean) {
    // Animates the colour change as selection moves from one cell to the next.
    val backgroundColor by animateColorAsState(
        if (isSelected) NovaTheme.colors.selectedBackground else NovaTheme.colors.surface,
    )

    Box(
        modifier = Modifier
            .size(width = 50.dp, height = 60.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // A typed position shows only a dot, never the digit; null means the position is still
        // empty.
        if (code != null) {
            Text(
                text = "●",
                style = NovaTheme.typography.heading.medium,
            )
        }

        // The bar shows under the next cell to fill, or under all four cells when isError is true,
        // since that flag is shared by every cell.
        AnimatedVisibility(
            visible = isError || isSelected,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = expandIn(),
            exit = shrinkOut(),
        ) {
            Indicator(isError = isError)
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
) {
    // Remembered so the tap handler and the delayed effect below reach the same requester attached
    // to the hidden field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier.clickable(interactionSource, null) {
            focusRequester.requestFocus()
        },
        contentAlignment = Alignment.Center,
    ) {
        // Невидимое поле принимает ввод, цифры отображаются ячейками ниже
        BasicTextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .alpha(0f)
                .width(1.dp),
            value = pin,
            onValueChange = { text ->
                onPinChange(text)
                if (text.length == PIN_LENGTH)
                    onPinEnter()
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
            ),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The next cell to fill is the pin length: for "12" position 2 (the third cell) is
            // selected, and for a full four-character pin no position matches, so no cell is
            // selected.
            val selected = pin.length
            repeat(PIN_LENGTH) { pos ->
                val c = pin.getOrNull(pos)?.toString()
                val isSelected = pos == selected
                PinCell(code = c, isSelected = isSelected, isError = isBadPin)
            }
        }
    }

    // Keyed on Unit, so it runs once while PinInput stays in composition, not on each pin change.
    LaunchedEffect(Unit) {
        delay(200.milliseconds)
        focusRequester.requestFocus()
    }
}

@Preview
@Composable
private fun Preview() {
    NovaTheme {
        Column {
            // With pin "12" the preview shows dots in the first two cells and the third cell
            // selected.
            PinInput(
                pin = "12",
                isBadPin = false,
                onPinChange = {},
                onPinEnter = {},
            )
        }
    }
}
