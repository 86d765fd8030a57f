/*
 * Turns each rented item into a child model keyed by the item's id, hands it the section's click
 * callback (which may be null), and adds it to the controller.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.rented

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ContentFiltersSectionModel

open class RentedSectionModel : ContentFiltersSectionModel<RentedItem>() {

    @EpoxyAttribute
    override lateinit var items: List<RentedItem>

    /**
     * Epoxy leaves this out of the model's hash, so a new lambda alone does not count as a change
     * to the section.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: ((Content) -> Unit)? = null

    override fun EpoxyController.buildItemModel(item: RentedItem) {
        RentedItemModel().apply {
            setStringId(item.id)
            setRentedItem(item)
            setOnContentClick(onClick)
        }.addTo(this)
    }
}
