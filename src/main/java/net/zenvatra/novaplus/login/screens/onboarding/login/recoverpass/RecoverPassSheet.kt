/*
 * Draws the password-reset form for the RecoverPass login modal state: a title, an explanation, an
 * email field and a send button. Every input is passed upward. Typing goes to
 * onRecoverPassEmailChange. The keyboard Done key and the send button share one handler that
 * clears focus and then calls onKeyboardDone. The state's request value drives feedback by marking
 * the field as errored and showing the button's progress indicator.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.recoverpass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.TextFields
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.exception.HttpErrorException
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState

/**
 * Renders the sheet with a filled email and a successful request, so neither error text nor the
 * button's progress indicator appears; both actions do nothing.
 */
@Preview
@Composable
private fun Preview() {
    NovaTheme {
        RecoverPassSheet(
            state = LoginModalState.RecoverPass(
                email = "test@test.test",
                isEnabled = true,
                request = ResourceState.Success(Unit)
            ), actions = object : RecoverPassActions {
                override fun onRecoverPassEmailChange(email: String) {}
                override fun onKeyboardDone() {}
            }
        )
    }
}

/**
 * Holds no state of its own: the email text and the enabled flag come from state, so the field
 * changes only when the caller passes back a new state after onRecoverPassEmailChange.
 */
@Composable
fun RecoverPassSheet(
    state: LoginModalState.RecoverPass,
    actions: RecoverPassActions
) {
    Column(
        modifier = Modifier.padding(horizontal = 35.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            Text(
                text = stringResource(R.string.reset_password_title),
                style = NovaTheme.typography.heading.title
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.reset_password_message),
                style = NovaTheme.typography.body.regular,
                color = NovaTheme.colors.textSecondary
            )
            Spacer(modifier = Modifier.height(30.dp))

            val focusManager = LocalFocusManager.current
            // The IME Done action and the send button both use this, so there is a single submit
            // path, and the field's focus is released before onKeyboardDone runs.
            val onDone: () -> Unit = {
                focusManager.clearFocus()
                actions.onKeyboardDone()
            }

            // Any ResourceState.Error marks the field as errored, but assistive text appears only
            // when the exception is an HttpErrorException; for a null exception or any other type
            // the field is flagged with no message.
            TextFields.Primary(
                text = state.email,
                onValueChange = actions::onRecoverPassEmailChange,
                enabled = true,
                label = stringResource(R.string.login_email),
                isError = state.request is ResourceState.Error,
                assistiveText = (state.request as? ResourceState.Error)?.exception
                    ?.let { it as? HttpErrorException }?.errorMessage,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onDone()
                    }
                )
            )

            Spacer(modifier = Modifier.height(30.dp))

            // The progress indicator shows only while request equals ResourceState.Empty; with
            // Success, as in the preview, or with Error, the plain label is shown.
            Buttons.PrimaryLarge(
                text = stringResource(R.string.reset_password_send),
                onClick = onDone,
                enabled = state.isEnabled,
                isProgress = state.request == ResourceState.Empty
            )
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
