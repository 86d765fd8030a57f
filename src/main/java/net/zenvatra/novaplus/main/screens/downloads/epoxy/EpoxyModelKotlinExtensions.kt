package net.zenvatra.novaplus.main.screens.downloads.epoxy

import com.airbnb.epoxy.EpoxyController

/**
 * Epoxy needs an id on each model before addTo, so set one inside the initializer.
 */
inline fun EpoxyController.addItemModel(modelInitializer: DownloadModelBuilder.() -> Unit) {
    DownloadModel_().apply(modelInitializer).addTo(this)
}

/**
 * This builds a DownloadsUsedSpaceModel_, whatever the function name says.
 */
inline fun EpoxyController.addGroupModel(modelInitializer: DownloadsUsedSpaceModelBuilder.() -> Unit) {
    DownloadsUsedSpaceModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.addLabelModel(modelInitializer: PlayableDownloadModelBuilder.() -> Unit) {
    PlayableDownloadModel_().apply(modelInitializer).addTo(this)
}
