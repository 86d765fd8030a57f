/*
 * Shows the login sheet for the current LoginModalState, animating between sheets and overlaying a
 * close button. Each state subtype picks one sheet composable, and all sheets share the same
 * actions.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.container

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.login.screens.onboarding.login.confirmrecover.ConfirmRecoverPassSheet
import net.zenvatra.novaplus.login.screens.onboarding.login.main.MainLoginSheet
import net.zenvatra.novaplus.login.screens.onboarding.login.operator.OperatorLoginSheet
import net.zenvatra.novaplus.login.screens.onboarding.login.recoverpass.RecoverPassSheet

/**
 * contentKey is the state's class, so a new state of the same subtype (one MainLogin for another)
 * updates in place; only a change of subtype, such as MainLogin to RecoverPass, animates.
 */
@Composable
internal fun LoginModal(
    state: LoginModalState,
    isLoginProgress: Boolean,
    actions: LoginModalActions
) = updateTransition(state, label = "Operator").AnimatedContent(
    contentKey = { it::class.java }
) { animState ->
    Box(Modifier) {
        // Only MainLogin receives isLoginProgress; Loading and any other subtype draw nothing
        // here.
        when (animState) {
            is LoginModalState.MainLogin ->
                MainLoginSheet(animState, isLoginProgress, actions)

            is LoginModalState.OperatorState ->
                OperatorLoginSheet(animState, actions)

            is LoginModalState.RecoverPass ->
                RecoverPassSheet(animState, actions)

            LoginModalState.ConfirmRecoverPass ->
                ConfirmRecoverPassSheet(actions)

            LoginModalState.Loading -> {}

            else -> {}
        }
        // Drawn after the sheet, so it sits above it in the top-end corner; Loading gets no close
        // button.
        if (animState !is LoginModalState.Loading)
            IconButton(
                onClick = actions::onCloseSheetClick,
                modifier = Modifier.align(Alignment.TopEnd),
                content = LoginModalContent.closeIcon,
            )
    }
}

@Preview
@Composable
private fun Preview() = NovaTheme(LoginModalContent.previewContent)
