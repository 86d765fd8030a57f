package net.zenvatra.novaplus.main.screens.overview.epoxy.rented

import com.airbnb.epoxy.EpoxyController

/** Builds a rented section model and adds it to this controller. */
inline fun EpoxyController.buildRentedSection(modelInitializer: RentedSectionModelBuilder.() -> Unit) =
    RentedSectionModel_().apply(modelInitializer).addTo(this)

/** Builds a rented item model and adds it to this controller. */
inline fun EpoxyController.buildRentedItem(modelInitializer: RentedItemModelBuilder.() -> Unit) =
    RentedItemModel_().apply(modelInitializer).addTo(this)
