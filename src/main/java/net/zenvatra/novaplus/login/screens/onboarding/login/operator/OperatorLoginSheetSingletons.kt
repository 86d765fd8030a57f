package net.zenvatra.novaplus.login.screens.onboarding.login.operator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.login.screens.onboarding.login.container.LoginModalState

@Suppress("unused", "UNUSED_PARAMETER")
internal object OperatorLoginSheetSingletons {
    // Operator sheet with an empty operator list, drawn on the theme background; events are ignored.
    val sheetLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.background(NovaTheme.colors.background)) {
            // Arguments are positional, so this call must track any reordering of the parameters
            // of LoginModalState.OperatorState.
            OperatorLoginSheet(
                LoginModalState.OperatorState(emptyList(), null, false),
                EmptyOperatorLoginListener()
            )
        }
    }

    /**
     * Holds no state; each composition of sheetLambda creates a fresh instance, and its callbacks
     * discard every selection and dismissal.
     */
    @Suppress("UNUSED_PARAMETER")
    private class EmptyOperatorLoginListener : OperatorLoginListener {
        override fun onSelectOperator(partnerLogin: PartnerLogin) = Unit

        override fun onOperatorLoginClick() = Unit
    }
}
