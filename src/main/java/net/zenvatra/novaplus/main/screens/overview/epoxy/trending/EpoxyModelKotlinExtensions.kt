package net.zenvatra.novaplus.main.screens.overview.epoxy.trending

import com.airbnb.epoxy.EpoxyController

/** Builds a trending-now item model and adds it to this controller. */
inline fun EpoxyController.buildTrendingNowItem(
    modelInitializer: TrendingNowItemModelBuilder.() -> Unit
) = TrendingNowItemModel_().apply(modelInitializer).addTo(this)

/** Builds a trending-now section model and adds it to this controller. */
inline fun EpoxyController.buildTrendingNowSection(
    modelInitializer: TrendingNowSectionModelBuilder.() -> Unit
) = TrendingNowSectionModel_().apply(modelInitializer).addTo(this)
