/*
 * Binds a subscription upsell to the list layout. The base binder fills the shared upsell fields,
 * then the recycler view gets the card controller and the description items.
 */
package net.zenvatra.novaplus.subscription.screens.partner.upsell.list

import net.zenvatra.novaplus.subscription.screens.partner.upsell.SubscriptionUpsellBinder

class SubscriptionListUpsellBinder(
    val layout: SubscriptionListLayout,
    val controller: SubscriptionListUpsellCardController
) : SubscriptionUpsellBinder(layout) {

    fun bind(subscriptionUpsell: SubscriptionUpsell) {
        bindLayout(layout, subscriptionUpsell)
    }

    fun bindLayout(layout: SubscriptionListLayout, subscriptionUpsell: SubscriptionUpsell) = with(layout) {
        bindUpsell(subscriptionUpsell)

        recyclerView.setController(controller)

        // Setting the data makes the Epoxy controller rebuild its models.
        controller.setData(subscriptionUpsell.descriptionItems)
    }
}
