/*
 * Turns rented items into Epoxy models, one per item, with the expiry shifted into the device's
 * time zone.
 */
package net.zenvatra.novaplus.main.screens.rented.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.ContentModels
import org.threeten.bp.ZoneId

class RentedController(
    private val onClick: (item: Content) -> Unit
) : TypedEpoxyController<List<ContentModels.OverviewSection.RentedItem>>() {

    override fun buildModels(data: List<ContentModels.OverviewSection.RentedItem>?) {
        // A null list builds no models.
        data?.forEach { data ->
            RentedModel2()
                .id(data.id)
                .setContent(data.content)
                .setExpiresAt(data.expiresAt?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime())
                .setContentClickListener(onClick)
                .addTo(this)
        }
    }
}
