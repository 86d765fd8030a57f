/*
 * Builds a Compose column that shows an error heading, an optional plays-per-period gauge, a play
 * button, an info note and, for users who are not subscribed, an upsell button. TrialWarningSheet
 * takes all of its text and flags from an ErrorContainer.TrialWarningEffect and sends clicks to
 * TrialWarningCallbacks. PlaysPerPeriodContent and PlaysPerPeriodProgressBar turn one
 * PlaysPerPeriod value into a circular gauge with two lines of text under it. The upsell click
 * passes the callback a lambda that opens a link through WebRouter, so the callback decides
 * whether and when that link is opened.
 */
package net.zenvatra.novaplus.streams.screens.errors.trialwarning

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.ProgressBars
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer

@Composable
internal fun TrialWarningSheet(
    state: ErrorContainer.TrialWarningEffect,
    actions: TrialWarningCallbacks,
    webRouter: WebRouter,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 35.dp, vertical = 24.dp),
    ) {
        Text(
            text = state.errorMessage,
            color = NovaTheme.colors.textPrimary,
            style = NovaTheme.typography.heading.medium
        )
        Spacer(modifier = Modifier.height(20.dp))
        // When trialWarnings is null, both the gauge and its trailing spacer are skipped, so the
        // play button sits right after the 20dp gap below the heading.
        state.trialWarnings?.also { warning ->
            PlaysPerPeriodContent(
                modifier = Modifier.fillMaxWidth(),
                playsPerPeriod = warning
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Keying remember on actions keeps the same function reference across recompositions while
        // actions stays the same instance, so Buttons.Primary receives a stable onClick; passing a
        // new actions object creates a new reference.
        val onPlayContentClick = remember(actions) { actions::onPlayContentClick }
        Buttons.Primary(
            text = stringResource(
                id = R.string.player_error_play_video,
            ),
            onClick = onPlayContentClick,
            iconPainter = painterResource(id = R.drawable.ic_play_small),
            isProgress = state.isLoading,
        )
        Spacer(modifier = Modifier.height(48.dp))
        Text(
            text = state.infoMessage,
            color = NovaTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.body.assistive
        )
        // The upsell block is shown only when userSubscribed is false.
        if (!state.userSubscribed) {
            Spacer(modifier = Modifier.height(16.dp))
            // The context and link are read here during composition because composable reads such
            // as LocalContext.current and stringResource cannot run inside the onClick lambda; the
            // lambda captures them for later use.
            val activityContext = LocalContext.current
            val link = stringResource(R.string.player_error_not_premium_upsell_link)
            Buttons.Primary(
                text = stringResource(id = R.string.player_error_trial_warning_upsell_button),
                onClick = {
                    actions.onUpsellClick { webRouter.open(activityContext, link) }
                },
            )
        }
    }
}

@Composable
fun PlaysPerPeriodContent(
    playsPerPeriod: UserSubscriptions.PlaysPerPeriod,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        PlaysPerPeriodProgressBar(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            playsPerPeriod = playsPerPeriod
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The format arguments go in the order current, then max; for example, 2 and 5 fill the
        // string's two placeholders in that order.
        Text(
            text = stringResource(
                id = R.string.player_error_trial_warning_description_info,
                playsPerPeriod.current,
                playsPerPeriod.max,
            ),
            color = NovaTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.body.medium,
            modifier = Modifier
                .fillMaxWidth()
        )
        // isLimitReached picks the second line, so only this text changes between the
        // limit-reached and still-playable cases.
        Text(
            text = if (playsPerPeriod.isLimitReached()) {
                stringResource(id = R.string.player_error_trial_warning_description_limit_reached)
            } else {
                stringResource(id = R.string.player_error_trial_warning_description_play)
            },
            color = NovaTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.body.medium,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

@Composable
fun PlaysPerPeriodProgressBar(playsPerPeriod: UserSubscriptions.PlaysPerPeriod, modifier: Modifier = Modifier) {
    // The fourth argument is the fraction of plays remaining, computed as a float; with current 2
    // and max 5 it is 1 - 0.4 = 0.6, and with current equal to max it is 0.
    ProgressBars.Circular(
        playsPerPeriod.current,
        playsPerPeriod.max,
        modifier,
        1 - (playsPerPeriod.current.toFloat() / playsPerPeriod.max)
    )
}
