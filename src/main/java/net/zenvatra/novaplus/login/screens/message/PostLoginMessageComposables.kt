package net.zenvatra.novaplus.login.screens.message

import androidx.compose.runtime.Composable
import net.zenvatra.novaplus.login.screens.onboarding.login.PostLoginMessage

// Sample content for previewing the post-login message screen
internal val postLoginMessageScreenPreview: @Composable () -> Unit = {
    PostLoginMessageScreen(
        PostLoginMessage("Successful login", "You have logged in.")
    ) {}
}
