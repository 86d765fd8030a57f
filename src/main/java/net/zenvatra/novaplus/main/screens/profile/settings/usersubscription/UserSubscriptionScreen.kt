/*
 * Draws the subscription screen in Compose from a UiState and reports each tap through
 * UserSubscriptionCallbacks; it keeps no state of its own. Loaded subscriptions become one lazy
 * list with a header, the current plan if any, the promoted plan if any, each available plan and a
 * footer. A failed load shows the error text with a retry button, and any other state shows a
 * centered progress indicator. While the state carries a subscribe answer, a confirmation dialog
 * is drawn over the screen.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.usersubscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.DescriptionItem
import net.zenvatra.novaplus.base.screens.compose.components.Dialogs
import net.zenvatra.novaplus.base.screens.compose.components.PriceWithDescriptionItemsCard
import net.zenvatra.novaplus.base.screens.compose.components.Progress
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.main.R

@Composable
fun UserSubscriptionScreen(uiState: UserSubscriptionViewModel.UiState, callbacks: UserSubscriptionCallbacks) {
    Scaffold(
        topBar = { AppBars.Top(text = stringResource(R.string.profile_subscription), onNavigateBack = callbacks::onClose) },
        backgroundColor = NovaTheme.colors.background,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            // Binding the value to a val lets the Success branch read data through the smart cast.
            when (val subscriptions = uiState.subscriptions) {
                is ResourceState.Success -> LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    item { UserSubscriptionHeader() }
                    // Items are added only for plans that exist, so a missing current or promoted
                    // plan leaves no empty slot in the list.
                    subscriptions.data.userSubscription?.let { item { CurrentPlan(it, callbacks) } }
                    // The promoted plan's button calls onSubscribe without passing the plan,
                    // unlike the available plans below.
                    subscriptions.data.promoSubscription?.let { item { Plan(it, stringResource(R.string.subscription_activate), callbacks::onSubscribe) } }
                    items(subscriptions.data.availableSubscriptions) {
                        // Each available plan's button passes that plan to onSubscriptionSelected,
                        // and its label is the choose string formatted with the plan's name.
                        Plan(it, stringResource(R.string.subscription_choose, it.name)) { callbacks.onSubscriptionSelected(it) }
                    }
                    item { UserSubscriptionFooter() }
                }
                is ResourceState.Error -> Column(Modifier.align(Alignment.Center), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(stringResource(R.string.basic_api_error_message), color = NovaTheme.colors.textPrimary)
                    Buttons.Primary(text = stringResource(R.string.profile_subscription_error_try_again_button), onClick = callbacks::onRetry)
                }
                else -> Progress.Primary(Modifier.align(Alignment.Center))
            }
        }
        // A missing title, message or button text becomes an empty string rather than hiding the
        // dialog. With no cancel button, the dialog closes only through onConfirm or onDismiss.
        uiState.subscribeAnswer?.let {
            Dialogs.Confirmation(
                title = it.title.orEmpty(),
                message = it.message.orEmpty(),
                confirmButton = Dialogs.Button(it.buttonText.orEmpty(), callbacks::onConfirm),
                cancelButton = null,
                onDismiss = callbacks::onDismiss,
            )
        }
    }
}

@Composable
fun UserSubscriptionHeader() {
    Text(stringResource(R.string.subscription_header), color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.heading.medium)
}

@Composable
fun UserSubscriptionFooter() {
    Text(stringResource(R.string.subscription_footer), color = NovaTheme.colors.textSecondary, style = NovaTheme.typography.caption.info)
}

@Composable
private fun CurrentPlan(subscription: UserSubscriptions.UserSubscription, callbacks: UserSubscriptionCallbacks) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(subscription.name, color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.heading.title)
        // Status and expiration message are skipped when null, and the parts follow them. For
        // example, status "Active", no expiration and parts [a, b] give three lines.
        listOfNotNull(subscription.status, subscription.expirationMessage).plus(subscription.parts.orEmpty()).forEach {
            Text(it, color = NovaTheme.colors.textSecondary, style = NovaTheme.typography.body.textStyle)
        }
        subscription.playsPerPeriod?.let {
            // Formats remaining, quota and the period's end into one line. For example, remaining
            // 2 and quota 5 fill the first two placeholders.
            Text(stringResource(R.string.subscription_plays_left, it.remaining, it.quota, it.period.to), color = NovaTheme.colors.textSecondary)
        }
        // isManageable is nullable, and null hides the manage button just as false does.
        if (subscription.isManageable == true) {
            Buttons.Secondary(text = stringResource(R.string.subscription_manage), onClick = callbacks::onManage)
        }
    }
}

@Composable
private fun Plan(subscription: UserSubscriptions.AvailableSubscription, action: String, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(subscription.name, color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.heading.title)
        // Either line is dropped when null, so a plan with neither shows only its name, price card
        // and button.
        listOfNotNull(subscription.info, subscription.pricing).forEach {
            Text(it, color = NovaTheme.colors.textSecondary, style = NovaTheme.typography.body.textStyle)
        }
        // Each part becomes a DescriptionItem that carries its availability and text for the price
        // card.
        PriceWithDescriptionItemsCard(subscription.price, subscription.parts.map { DescriptionItem(it.isAvailable, it.text) })
        Buttons.Primary(text = action, onClick = onClick)
    }
}
