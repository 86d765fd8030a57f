package net.zenvatra.novaplus.main.screens.overview.epoxy.content

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.buildContentSection(
    modelInitializer: ContentSectionModelBuilder.() -> Unit
) {
    // The initializer must set an id, since Epoxy rejects models added without one.
    ContentSectionModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.buildPlayContent(
    modelInitializer: EpisodeItemModelBuilder.() -> Unit,
) {
    EpisodeItemModel_().apply(modelInitializer).addTo(this)
}
