/*
 * Holds two composable lambdas as properties of a single object, so each is built once and the
 * same instance is passed wherever it is used. The first shows the wrong-PIN caption and needs an
 * AnimatedVisibilityScope receiver. The second draws EnterPinScreen with fixed content and
 * handlers that do nothing.
 */
package net.zenvatra.novaplus.profiles.ui.screens.pin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.profiles.ui.R

object PinScreenSingletons {

    // Content of the AnimatedVisibility that shows the bad PIN error
    val errorTextLambda : @Composable AnimatedVisibilityScope.() -> Unit =
        {
            val errorText = stringResource(R.string.pin_code_wrong)
            Text(
                text = errorText,
                style = NovaTheme.typography.caption.error
            )
        }

    // Screen with sample state and no-op actions
    val forgotPinLambda : @Composable () -> Unit =
        {
            EnterPinScreen(
                EnterPinState.Content(
                    "12",
                    true,
                    null,
                    "Zapomenutý PIN?",
                ),
                object : PinScreenActions {
                    // These empty overrides meet the PinScreenActions contract, so the screen
                    // renders but ignores clicks, submits, clears and dismissal.
                    override fun onForgotPinClick() {}
                    override fun submitPin(pin: String) {}
                    override fun clearPin() {}
                    override fun dismiss() {}
                }
            )
        }

}
