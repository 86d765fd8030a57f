/*
 * Renders an upsell screen for one available subscription: a scrolling body with a title, a price
 * card and expandable consent groups, placed above a fixed footer with consent checkboxes and an
 * activate button. Data comes in through UpsellScreenState, and user input goes out through
 * SubscriptionUpsellCallbacks. The composables keep no state of their own, so a checkbox changes
 * only after the caller updates consentStates. getLinks builds the consent links for both the body
 * and the footer, and WebRouter opens them.
 */
package net.zenvatra.novaplus.subscription.screens.upsell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.Checkboxes
import net.zenvatra.novaplus.base.screens.compose.components.ConsentGroupSection
import net.zenvatra.novaplus.base.screens.compose.components.DescriptionItem
import net.zenvatra.novaplus.base.screens.compose.components.PriceWithDescriptionItemsCard
import net.zenvatra.novaplus.base.screens.compose.components.TextLinks
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.ConsentGroup
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.subscription.R

@Composable
fun SubscriptionUpsellSheet(
    state: UpsellScreenState,
    actions: SubscriptionUpsellCallbacks,
    webRouter: WebRouter
) {
    // The nested-scroll interop connection lets the inner scroll cooperate with a View-based
    // nested-scrolling parent that hosts this composable.
    Column(
        Modifier
            .padding(vertical = 24.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        // weight(1f) gives the scrolling body only the height left after the footer is measured,
        // so the footer stays visible and only this part scrolls.
        Column(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            Text(
                text = stringResource(
                    R.string.subscription_consent_title,
                    state.subscription.name
                ),
                color = NovaTheme.colors.textPrimary,
                style = NovaTheme.typography.heading.title
            )
            Spacer(Modifier.height(24.dp))
            UpsellInfoCard(state.subscription)
            Spacer(Modifier.height(24.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each consent group becomes one accordion section, and a group with a null title
                // still appears with empty heading text.
                for (consentGroup in state.subscription.consentGroups) {
                    ConsentGroupSection.Section(
                        accordionTitle = consentGroup.title.orEmpty(),
                        headlineColor = NovaTheme.typography.body.textStyle,
                        headlineTextColor = NovaTheme.colors.secondary,
                        contentTextStyle = NovaTheme.typography.body.textStyle.copy(
                            textAlign = TextAlign.Start
                        ),
                        links = getLinks(consentGroup, webRouter)
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
        }
        UpsellFooter(state, actions, webRouter)
    }
}

@Composable
private fun UpsellFooter(
    state: UpsellScreenState,
    actions: SubscriptionUpsellCallbacks,
    webRouter: WebRouter
) {
    Column {
        // Each checkbox is controlled: a tap reports the new value to onConsentChanged, and the
        // box shows it only once the caller puts it back into consentStates.
        for ((consentGroup, checked) in state.consentStates) {
            // The section links are converted to TextLinks.Link by passing the link text as the
            // first two arguments and keeping the same click handler.
            Checkboxes.Primary(
                checked = checked,
                onCheckedChange = {
                    actions.onConsentChanged(consentGroup, it)
                },
                text = consentGroup.label,
                modifier = Modifier.padding(
                    horizontal = Checkboxes.requiredHorizontalPadding(35.dp)
                ),
                links = getLinks(consentGroup, webRouter).map { TextLinks.Link(it.text, it.text, it.onClick) }
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 35.dp)
        ) {
            Spacer(Modifier.height(32.dp))
            // Enabled and progress flags are taken straight from state, so any rule about which
            // consents must be checked before activating lives with whoever builds
            // isButtonEnabled.
            Buttons.PrimaryLarge(
                text = stringResource(R.string.subscription_consent_activate_button),
                onClick = { actions.onUpsellClick() },
                enabled = state.isButtonEnabled,
                isProgress = state.isLoading,
            )
        }
    }
}

@Composable
private fun UpsellInfoCard(subscription: UserSubscriptions.AvailableSubscription) {
    // Each subscription part becomes one description item that keeps its availability flag.
    PriceWithDescriptionItemsCard(
        price = subscription.price,
        descriptionItems = subscription.parts.map {
            DescriptionItem(available = it.isAvailable, text = it.text)
        }
    )
}

@Composable
private fun getLinks(
    group: ConsentGroup,
    webRouter: WebRouter
): List<ConsentGroupSection.Link> {
    // The context is read here during composition because the click lambdas below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The list index is used as the tag, so tags are unique within one group, for example "0", "1"
    // and "2" for three consents; a null linkedText gives an empty link text.
    return group.consents.mapIndexed { index, consent ->
        ConsentGroupSection.Link(
            text = consent.linkedText.orEmpty(),
            tag = index.toString()
        ) {
            // A consent without a webUrl still produces a link, but clicking it does nothing.
            consent.webUrl?.let { url ->
                webRouter.open(context, url)
            }
        }
    }
}
