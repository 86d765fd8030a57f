/*
 * Draws the player's error overlay, with one sheet for each ErrorContainer subtype and a close
 * button on top in the top-end corner. A transition driven by the state animates between sheets as
 * the subtype changes. IdleState draws no sheet, and only the upsell and trial-warning sheets
 * receive the WebRouter.
 */
package net.zenvatra.novaplus.streams.screens.errors.container

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeSheet
import net.zenvatra.novaplus.streams.screens.errors.general.GeneralErrorSheet
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningSheet
import net.zenvatra.novaplus.subscription.screens.upsell.SubscriptionUpsellSheet

@Composable
fun PlayerErrorModal(state: ErrorContainer, actions: ErrorContainerActions, webRouter: WebRouter) {
    val transition = updateTransition(state, "Player error")
    Box(modifier = Modifier) {
        // Keying on the class means only a change of subtype starts an animation; a new value of
        // the same subtype just recomposes the current sheet with that value.
        transition.AnimatedContent(contentKey = { it.javaClass }) { targetState ->
            when (targetState) {
                is ErrorContainer.AgeState -> ConfirmAgeSheet(state = targetState, actions = actions)
                // Matched by equality rather than by type, and it renders nothing.
                ErrorContainer.IdleState -> Unit
                is ErrorContainer.ErrorContainerState -> GeneralErrorSheet(
                    state = targetState,
                    actions = actions
                )

                is ErrorContainer.UpsellEffect -> SubscriptionUpsellSheet(state = targetState, actions = actions, webRouter = webRouter)
                is ErrorContainer.TrialWarningEffect -> TrialWarningSheet(
                    state = targetState,
                    actions = actions,
                    webRouter = webRouter
                )
            }
        }

        // Declared after the animated content, so the Box draws it above any sheet, and it shows
        // in every state, including IdleState. remember(actions) keeps the same click lambda
        // across recompositions until actions changes.
        IconButton(
            onClick = remember(actions) { actions::onCloseSheetClick },
            modifier = Modifier.align(Alignment.TopEnd)
        ) { ErrorModalSingletons.content() }
    }
}
