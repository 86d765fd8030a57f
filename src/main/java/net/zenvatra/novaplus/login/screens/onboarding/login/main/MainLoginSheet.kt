/*
 * Builds the main sheet of the login modal in Compose. It shows a credentials form and, when the
 * state lists any social options, a partner and operator login section below the form, with an
 * "or" separator straddling the boundary between them. MainLoginSheet reads a
 * LoginModalState.MainLogin and passes its fields down to the private section composables. Every
 * user interaction leaves through the LoginScreenEvents callbacks, so these composables keep no
 * state of their own. The progress flag arrives apart from the state, so the caller drives the
 * spinner on the login button.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.TextFields
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.OperatorSelection

@Composable
internal fun MainLoginSheet(
    state: LoginModalState.MainLogin,
    isLoginProgress: Boolean,
    actions: LoginScreenEvents,
) {
    ConstraintLayout {
        // The reference named partners anchors the separator, not the partner list.
        val (section, partners, social) = createRefs()

        LoginSection(
            state.email,
            state.password,
            state.shouldShowCredentialsError,
            state.isLoginEnabled,
            isLoginProgress,
            state.isPartnerLogin,
            actions,
            state.errorMessage,
            modifier = Modifier.constrainAs(section) {
                top.linkTo(parent.top)
                linkTo(start = parent.start, end = parent.end)
            },
        )

        // The social section and the separator are composed only when there is at least one social
        // option. With an empty list the sheet holds just the form.
        if (state.socialLogin.isNotEmpty()) {
            SocialLoginSection(
                socialLogins = state.socialLogin,
                actions = actions,
                modifier = Modifier.constrainAs(social) {
                    top.linkTo(section.bottom)
                    linkTo(start = parent.start, end = parent.end)
                },
            )
            // Centered on the bottom edge of the login section
            SectionsSeparator(modifier = Modifier.constrainAs(partners) {
                linkTo(start = parent.start, end = parent.end)
                // Linking top and bottom to the same edge leaves no free space, so the row sits
                // half above and half below the form's bottom edge. Because it is declared after
                // the social section, it is drawn over that section's background.
                linkTo(top = section.bottom, bottom = section.bottom)
            })
        }
    }
}

@Composable
private fun LoginSection(
    email: String,
    password: String,
    shouldShowCredentialsError: Boolean,
    isLoginEnabled: Boolean,
    isLoginProgress: Boolean,
    isPartnerLogin: Boolean,
    actions: LoginScreenEvents,
    errorMessage: String?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier
        .padding(horizontal = 35.dp, vertical = 24.dp)
    ) {
        Text(text = stringResource(R.string.login_title),
            style = NovaTheme.typography.heading.large)
        Spacer(Modifier.height(16.dp))

        // Partner login drops both the subtitle and its spacer, so the title is followed directly
        // by the email field.
        if (!isPartnerLogin) {
            Text(text = stringResource(R.string.login_subtitle),
                style = NovaTheme.typography.body.regular)
            Spacer(Modifier.height(16.dp))
        }

        val focusManager = LocalFocusManager.current
        // Shared by the keyboard's Done action and the login button, so both paths clear focus
        // (closing the keyboard) before the continue event is sent.
        val onLoginClick = {
            focusManager.clearFocus()
            actions.onContinueClicked()
        }

        val usernameLabel = stringResource(R.string.login_email)
        // takeIf yields null when the flag is off, which hides the assistive text. The error
        // styling follows the same flag. The Next action moves focus on to the password field.
        TextFields.Primary(text = email,
            onValueChange = actions::onEmailChanged,
            singleLine = true,
            label = usernameLabel,
            assistiveText = stringResource(R.string.login_wrong_credentials).takeIf { shouldShowCredentialsError },
            isError = shouldShowCredentialsError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next))

        Spacer(Modifier.height(26.dp))

        // A server errorMessage takes precedence over the generic text. For example, errorMessage
        // "x" with the flag off shows "x" in error state, while null with the flag on shows the
        // wrong-credentials text. Null with the flag off shows no text and no error.
        TextFields.Password(text = password,
            onValueChange = actions::onPasswordChanged,
            label = stringResource(R.string.login_password_hint),
            assistiveText = errorMessage ?: stringResource(R.string.login_wrong_credentials).takeIf { shouldShowCredentialsError },
            isError = shouldShowCredentialsError || errorMessage != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onLoginClick() }))

        Spacer(Modifier.height(16.dp))

        Buttons.Secondary(
            text = stringResource(id = R.string.login_forgotten_password),
            onClick = actions::onForgotPasswordClicked,
        )

        Spacer(Modifier.height(20.dp))

        // enabled comes from the state, but isProgress comes from the caller's separate flag.
        Buttons.Primary(
            text = stringResource(R.string.login_login),
            onClick = onLoginClick,
            enabled = isLoginEnabled,
            isProgress = isLoginProgress,
        )

        Spacer(Modifier.height(30.dp))
    }
}

@Composable
private fun SocialLoginSection(
    socialLogins: List<OperatorSelection>,
    actions: LoginScreenEvents,
    modifier: Modifier = Modifier,
) {
    // The full-width background covers the area under the lower half of the separator, and the
    // 30dp top padding keeps the title clear of it.
    Column(modifier = modifier
        .background(NovaTheme.colors.background)
        .fillMaxWidth()
        .padding(start = 35.dp, top = 30.dp, end = 35.dp, bottom = 46.dp)
    ) {

        Text(text = stringResource(R.string.login_partner_login_title), style = NovaTheme.typography.body.regular)
        Spacer(Modifier.height(20.dp))

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            socialLogins.forEach {
                // Partners carries its operator list and is matched by type. Orange and Telekom
                // are matched as single values, and any other variant renders nothing.
                when (it) {
                    is OperatorSelection.Partners -> PartnerLogin(it.operators, actions::onPartnerClick)
                    OperatorSelection.Orange -> OrangeLogin(actions::onOrangeClick)
                    OperatorSelection.Telekom -> TelekomLogin(actions::onTelekomClick)
                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun SectionsSeparator(modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The two 1dp lines carry equal weight, so they split the width left over by the text and
        // keep the label centered.
        Box(modifier = Modifier.height(1.dp).weight(1f).background(NovaTheme.colors.divider))
        Text(modifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(R.string.login_or).uppercase(),
            style = NovaTheme.typography.body.regular)
        Box(modifier = Modifier.height(1.dp).weight(1f).background(NovaTheme.colors.divider))
    }
}

@Composable
private fun PartnerLogin(partners: List<OperatorSelection.Operator>, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Buttons.Tertiary(
            text = stringResource(id = R.string.login_partner_login),
            onClick = onClick,
        )

        // Each operator's label is used as a drawable resource id. The logos carry no content
        // description and no click handler, so the tertiary button above them is the only tappable
        // part, firing one onClick for all operators.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            partners.forEach { operator ->
                Image(
                    painter = painterResource(id = operator.label),
                    contentDescription = null,
                )
            }
        }
    }
}

@Composable
private fun OrangeLogin(onClick: () -> Unit) {
    Buttons.Social(
        text = stringResource(R.string.login_orange),
        imgPainter = painterResource(R.drawable.ic_orange),
        onClick = onClick,
    )
}

@Composable
private fun TelekomLogin(onClick: () -> Unit) {
    Buttons.Social(
        text = stringResource(R.string.login_telekom),
        imgPainter = painterResource(R.drawable.ic_orange),
        onClick = onClick,
    )
}

@Preview
@Composable
private fun Preview() {
    NovaTheme {
        SectionsSeparator()
    }
}
