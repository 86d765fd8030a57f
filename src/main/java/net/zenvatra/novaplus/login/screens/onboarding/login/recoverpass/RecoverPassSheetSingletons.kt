/*
 * Supplies one shared composable lambda that renders RecoverPassSheet with fixed state and a
 * listener that ignores every event, so the sheet can be drawn on its own.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.recoverpass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState

@Suppress("unused", "UNUSED_PARAMETER")
internal object RecoverPassSheetSingletons {
    // Recover-password sheet with an empty e-mail in idle state, drawn on the theme background; events are ignored.
    val sheetLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.background(NovaTheme.colors.background)) {
            // Arguments are positional, so this call must track any reordering of the parameters
            // of LoginModalState.RecoverPass.
            RecoverPassSheet(
                LoginModalState.RecoverPass("", ResourceState.Idle, false),
                EmptyRecoverPassListener()
            )
        }
    }

    /**
     * Both callbacks discard their input, so typing or pressing done never changes the fixed state
     * passed above.
     */
    @Suppress("UNUSED_PARAMETER")
    private class EmptyRecoverPassListener : RecoverPassActions {
        override fun onRecoverPassEmailChange(email: String) = Unit

        override fun onKeyboardDone() = Unit
    }
}
