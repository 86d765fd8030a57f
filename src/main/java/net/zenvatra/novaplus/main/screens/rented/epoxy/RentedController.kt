package net.zenvatra.novaplus.main.screens.rented.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.ContentModels

class RentedController(
    private val onClick: (item: Content) -> Unit
) : TypedEpoxyController<List<ContentModels.Item.RentedItem>>() {

    override fun buildModels(data: List<ContentModels.Item.RentedItem>?) {
        // A null list builds no models, leaving the list empty. Each item's id keys its Epoxy
        // model, so ids should be unique.
        data?.forEach { data ->
            RentedModel_()
                .id(data.id)
                .content(data.content)
                .expiresAt(data.expiresAt)
                .contentClickListener(onClick)
                .addTo(this)
        }
    }
}
