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
        // The two empty strings and two booleans are passed by position, so their order must
        // match the LoginModalState.MainLogin constructor. The events object ignores all input, so
        // the sheet renders without any state behind it.
        MainLoginSheet(
            LoginModalState.MainLogin(
                listOf(
                    OperatorSelection.Partners(
                        listOf(
                            OperatorSelection.Operator.O2,
                            OperatorSelection.Operator.T_MOBILE
                        )
                    ),
                    OperatorSelection.Orange,
                    OperatorSelection.Telekom
                ),
                "",
                "",
                false,
                true
            ),
            isLoginProgress = false,
            actions = EmptyLoginActions()
        )
    }
}
