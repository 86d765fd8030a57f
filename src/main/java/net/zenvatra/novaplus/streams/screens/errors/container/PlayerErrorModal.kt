package net.zenvatra.novaplus.streams.screens.errors.container

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.compose.utils.PreviewWithTheme
import net.zenvatra.novaplus.base.utils.PlayerErrorPreviewIndex
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeSheet
import net.zenvatra.novaplus.streams.screens.errors.general.GeneralErrorSheet
import net.zenvatra.novaplus.streams.screens.errors.oldgeneral.OldGeneralErrorSheet
import net.zenvatra.novaplus.streams.screens.errors.parentallock.ParentalLockSheet
import net.zenvatra.novaplus.streams.screens.errors.premium.PremiumScreen
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningSheet
import net.zenvatra.novaplus.subscription.screens.upsell.SubscriptionUpsellSheet

@Composable
fun PlayerErrorModal(state: ErrorContainer, actions: ErrorContainerActions, webRouter: WebRouter) {
    // The label only names this transition in tooling; it does not affect behaviour.
    val transition = updateTransition(state, "Player error")
    Box(modifier = Modifier) {
        // Content is keyed by the state's class, so the animation runs only when the state
        // switches to another subtype; a new instance of the same subtype updates in place with no
        // transition.
        transition.AnimatedContent(contentKey = { it.javaClass }) { targetState ->
            when (targetState) {
                is ErrorContainer.AgeState -> ConfirmAgeSheet(state = targetState, actions = actions)
                // Idle shows no sheet, but the close button below is still drawn.
                ErrorContainer.IdleState -> Unit
                is ErrorContainer.ErrorContainerState -> GeneralErrorSheet(
                    state = targetState,
                    actions = actions
                )

                is ErrorContainer.ErrorPageState -> OldGeneralErrorSheet(state = targetState, actions = actions)
                is ErrorContainer.ErrorState -> ParentalLockSheet(state = targetState, actions = actions)
                is ErrorContainer.PremiumEffect -> PremiumScreen(state = targetState, actions = actions, webRouter = webRouter)
                is ErrorContainer.UpsellEffect -> SubscriptionUpsellSheet(state = targetState, actions = actions, router = webRouter)
                is ErrorContainer.TrialWarningEffect -> TrialWarningSheet(
                    state = targetState,
                    actions = actions,
                    webRouter = webRouter
                )
            }
        }

        // Declared after the animated content so it draws on top of every sheet at the top-end
        // corner. remember(actions) keeps the same click lambda across recompositions until
        // actions changes.
        IconButton(
            onClick = remember(actions) { actions::onCloseSheetClick },
            modifier = Modifier.align(Alignment.TopEnd)
        ) {  }
    }
}

@PreviewWithTheme
@Composable
private fun PlayerErrorModalPreview(
    @PreviewParameter(
        ErrorContainerPreviewProvider::class
    ) state: ErrorContainer,
) {
    NovaTheme {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(NovaTheme.colors.background)) {
            PlayerErrorModal(state = state, actions = ErrorContainerActionsPreview(), webRouter = PlayerErrorPreviewIndex())
        }
    }
}
