/*
 * Shows a message after login with a title, body text and one close button, and both the button
 * and system back call onNavigateMain. Header draws the message inside the Scaffold's column. A
 * weighted spacer pushes the button to the bottom. Preview wraps the screen in NovaTheme with
 * sample text.
 */
package net.zenvatra.novaplus.login.screens.message

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.onboarding.login.PostLoginMessage

/**
 * Puts the title above the body text, with 24dp padding on every side and a 24dp gap between them.
 * Both strings are shown as given, with no fallback when they are empty.
 */
@Composable
private fun Header(message: PostLoginMessage) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(
            text = message.title,
            style = NovaTheme.typography.heading.title
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = message.text,
            style = NovaTheme.typography.body.regular
        )
    }
}

@Composable
fun PostLoginMessageScreen(
    message: PostLoginMessage,
    onNavigateMain: () -> Unit
) {
    // System back behaves like the close button
    BackHandler { onNavigateMain() }
    // The Scaffold's innerPadding plus navigationBarsPadding keeps the content and button clear of
    // the system bars.
    Scaffold(
        backgroundColor = NovaTheme.colors.background
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            Header(message)
            // Takes all the height left in the Column, so the close button sits at the bottom
            // however short the message is.
            Spacer(modifier = Modifier.weight(1F))
            // The tap handler is onNavigateMain itself, so closing and pressing back lead to the
            // same navigation.
            Buttons.PrimaryLarge(
                stringResource(R.string.basic_close),
                onNavigateMain,
                Modifier.padding(horizontal = 15.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // NovaTheme is needed here because the screen reads its colors and typography from the theme.
    NovaTheme {
        PostLoginMessageScreen(
            message = PostLoginMessage(title = "Title", text = "Text"),
            onNavigateMain = {}
        )
    }
}
