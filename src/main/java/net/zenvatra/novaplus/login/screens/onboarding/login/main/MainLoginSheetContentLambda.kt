package net.zenvatra.novaplus.login.screens.onboarding.login.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.OperatorSelection

// Main login sheet on the theme background, filled with sample login options.
internal val MainLoginSheetContentLambda: @Composable () -> Unit = {
    Box(modifier = Modifier.background(NovaTheme.colors.background)) {
        // The two empty strings and three booleans are passed by position, so their order must
        // match the LoginModalState.Content constructor. The events object ignores all input, so
        // the sheet renders without any state behind it.
        MainLoginSheet(
            LoginModalState.Content(
                listOf(
                    OperatorSelection.Operators(
                        listOf(
                            OperatorSelection.Operator.O2,
                            OperatorSelection.Operator.T_MOBILE
                        )
                    ),
                    OperatorSelection.Standard,
                    OperatorSelection.Other
                ),
                "",
                "",
                false,
                true,
                false
            ),
            shouldCloseModals = true,
            events = EmptyLoginActions()
        )
    }
}
