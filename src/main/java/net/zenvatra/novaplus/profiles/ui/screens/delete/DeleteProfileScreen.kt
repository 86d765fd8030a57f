/*
 * Draws the delete-profile screen from a DeleteProfileUi.State. A header sits near the top, with
 * an optional warning icon, a title and a subtitle. One or two buttons are pushed to the bottom.
 * Each button type in the state is mapped to a DeleteProfileActions callback, so a button click
 * can only leave this screen through those actions. Two previews show the screen with fixed sample
 * states and default, do-nothing-specific actions.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons as NovaButtons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme as NovaAppTheme
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.base.utils.resolve
import net.zenvatra.novaplus.profiles.ui.R

@Composable
fun DeleteProfileScreen(state: DeleteProfileUi.State, actions: DeleteProfileActions) {
    Scaffold(
        backgroundColor = NovaTheme.colors.background
    ) {
        // Inside this block, title, subtitle, shouldShowWarning, primary and secondary are read
        // from state.content, while the loading flag is read from state itself.
        with(state.content) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(horizontal = 24.dp)
            ) {
                Header(
                    title = title,
                    subtitle = subtitle,
                    shouldShowWarning = shouldShowWarning,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .padding(top = 80.dp)
                )

                // This weighted spacer takes all the height left in the Column, which keeps the
                // buttons at the bottom however tall the header is.
                Spacer(modifier = Modifier.weight(1f))

                Buttons(
                    primary = primary,
                    isPrimaryLoading = state.isPrimaryLoading,
                    secondary = state.content.secondary,
                    actions = actions,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 16.dp)
                )
            }
        }
    }
}

@Composable
private fun Header(
    title: AndroidString,
    subtitle: AndroidString,
    shouldShowWarning: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon and its 32dp gap are drawn only when the flag is set. Without them, the title
        // is the first thing under the 80dp top padding.
        if (shouldShowWarning) {
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        Text(
            text = title.resolve(),
            style = NovaTheme.typography.heading.title
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = subtitle.resolve(),
            style = NovaTheme.typography.body.textStyle
        )
    }
}

@Composable
private fun Buttons(
    primary: DeleteProfileUi.State.ButtonType,
    isPrimaryLoading: Boolean,
    secondary: DeleteProfileUi.State.ButtonType?,
    actions: DeleteProfileActions,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // The primary button is always drawn. Its progress indicator follows isPrimaryLoading,
        // which comes from the state and not from the content.
        NovaButtons.PrimaryLarge(
            text = stringResource(primary.label),
            onClick = getButtonClickAction(primary, actions),
            isProgress = isPrimaryLoading
        )
        // A null secondary leaves only the primary button, and the 20dp spacing then has nothing
        // to separate.
        secondary?.let { secondaryButton ->
            NovaButtons.Secondary(
                text = stringResource(secondaryButton.label),
                onClick = getButtonClickAction(secondaryButton, actions)
            )
        }
    }
}

/**
 * The when has no else branch, so it must cover every ButtonType value. Adding a value means
 * adding a branch here before it can be shown. Each branch returns a bound reference to a method
 * on the given actions object.
 */
@Composable
private fun getButtonClickAction(
    button: DeleteProfileUi.State.ButtonType,
    actions: DeleteProfileActions
): () -> Unit = when (button) {
    DeleteProfileUi.State.ButtonType.CLOSE -> actions::onCloseClick
    DeleteProfileUi.State.ButtonType.CONFIRM -> actions::onConfirmClick
}

/**
 * The preview wraps the screen in the app theme, because the screen reads colors and typography
 * from NovaTheme.
 */
@Preview
@Composable
private fun ConfirmPreview() {
    NovaAppTheme {
        DeleteProfileScreen(
            state = deleteConfirmContent,
            actions = DeleteProfileActionsDefault()
        )
    }
}

@Preview
@Composable
private fun ErrorPreview() {
    NovaAppTheme {
        DeleteProfileScreen(
            state = deleteErrorContent,
            actions = DeleteProfileActionsDefault()
        )
    }
}
