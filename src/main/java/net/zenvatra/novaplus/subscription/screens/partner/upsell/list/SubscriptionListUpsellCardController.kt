/*
 * Builds one Epoxy card model per description item, showing its title and availability. A null
 * list yields no cards.
 */
package net.zenvatra.novaplus.subscription.screens.partner.upsell.list

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.subscription.screens.partner.upsell.list.epoxy.SubscriptionListUpsellCardItemModel_

class SubscriptionListUpsellCardController :
    TypedEpoxyController<List<UserSubscriptions.AvailableSubscription.DescriptionItem>>() {

    override fun buildModels(data: List<UserSubscriptions.AvailableSubscription.DescriptionItem>?) {
        data?.forEach { item ->
            SubscriptionListUpsellCardItemModel_().apply {
                // Items are keyed by title, so titles should be unique within one list for Epoxy
                // to tell cards apart.
                id(item.title)
                setAvailable(item.available)
                setTitle(item.title)
            }.addTo(this)
        }
    }
}
